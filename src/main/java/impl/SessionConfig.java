package impl;

import java.util.List;

/** A capture session's configuration: output surfaces, template and error listener. */
public final class SessionConfig {
    /** Told of errors of the session made from a config. */
    public interface ErrorListener {
        void onError(SessionConfig config, int error);
    }

    public final List<DeferrableSurface> surfaces;
    public final int templateType;
    public final ErrorListener errorListener;

    SessionConfig(List<DeferrableSurface> surfaces, int templateType, ErrorListener errorListener) {
        this.surfaces = surfaces;
        this.templateType = templateType;
        this.errorListener = errorListener;
    }
}

package h0;

import java.util.List;

/** A capture session's configuration: output surfaces, template and error listener (CameraX SessionConfig). */
public final class f2 {
    /** Told of errors of the session made from a config. */
    public interface ErrorListener {
        void onError(f2 config, int error);
    }

    public final List<x0_2> surfaces;
    public final int templateType;
    public final ErrorListener errorListener;

    f2(List<x0_2> surfaces, int templateType, ErrorListener errorListener) {
        this.surfaces = surfaces;
        this.templateType = templateType;
        this.errorListener = errorListener;
    }
}

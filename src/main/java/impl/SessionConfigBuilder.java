package impl;

import android.util.Size;

import camera2.MeteringRepeatingConfig;
import core.DynamicRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Builder of a {@link SessionConfig}. */
public final class SessionConfigBuilder {
    /** The repeating capture request's settings. */
    public static final class CaptureBuilder {
        /** Template type, e.g. CameraDevice.TEMPLATE_PREVIEW (1); -1 while unset. */
        public int templateType = -1;
        final Set<DeferrableSurface> surfaces = new LinkedHashSet<>();
    }

    public final CaptureBuilder captureConfig = new CaptureBuilder();
    public SessionConfig.ErrorListener errorListener;
    private final Set<DeferrableSurface> outputs = new LinkedHashSet<>();

    /** A new builder for the use case config and resolution. */
    public static SessionConfigBuilder createFrom(MeteringRepeatingConfig config, Size resolution) {
        return new SessionConfigBuilder();
    }

    /** Adds the surface to the session outputs and to the repeating request. */
    public SessionConfigBuilder addSurface(DeferrableSurface surface, DynamicRange dynamicRange, int mirrorMode) {
        outputs.add(surface);
        captureConfig.surfaces.add(surface);
        return this;
    }

    public SessionConfig build() {
        return new SessionConfig(Collections.unmodifiableList(new ArrayList<>(outputs)), captureConfig.templateType, errorListener);
    }
}

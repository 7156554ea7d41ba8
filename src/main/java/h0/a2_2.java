package h0;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Builder of an {@link f2} (CameraX SessionConfig.Builder). */
public final class a2_2 {
    /** The repeating capture request's settings. */
    public static final class CaptureBuilder {
        /** Template type, e.g. CameraDevice.TEMPLATE_PREVIEW (1); -1 while unset. */
        public int g = -1;
        final Set<x0_2> surfaces = new LinkedHashSet<>();
    }

    public final CaptureBuilder b = new CaptureBuilder();
    public f2.ErrorListener f;
    private final Set<x0_2> outputs = new LinkedHashSet<>();

    /** createFrom: a new builder for the use case config and resolution. */
    public static a2_2 d(u.g1_2 config, Size resolution) {
        return new a2_2();
    }

    /** addSurface: adds the surface to the session outputs and to the repeating request. */
    public a2_2 b(x0_2 surface, b0.f0_2 dynamicRange, int mirrorMode) {
        outputs.add(surface);
        b.surfaces.add(surface);
        return this;
    }

    /** build. */
    public f2 c() {
        return new f2(Collections.unmodifiableList(new ArrayList<>(outputs)), b.g, f);
    }
}

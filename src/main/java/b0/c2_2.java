package b0;

import android.view.Surface;

/** A deferrable surface that holds its Surface from the start (CameraX ImmediateSurface). */
public final class c2_2 extends h0.x0_2 {
    public final Surface surface;

    public c2_2(Surface surface) {
        this.surface = surface;
    }
}

package impl;

import android.view.Surface;

/** A deferrable surface that holds its Surface from the start. */
public final class ImmediateSurface extends DeferrableSurface {
    public final Surface surface;

    public ImmediateSurface(Surface surface) {
        this.surface = surface;
    }
}

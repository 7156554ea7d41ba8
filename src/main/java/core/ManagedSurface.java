package core;

import android.view.Surface;
import impl.DeferredSurface;

/** The deferred surface a session opener owns and closes before it opens again. */
public class ManagedSurface extends DeferredSurface {
    public ManagedSurface(Surface surface) {
        super(surface);
    }
}

package impl;

import android.view.Surface;
import futures.FutureUtils;
import futures.ImmediateFuture;
import promise.ResultFuture;

/** A Surface handed out through a future; once closed it is no longer handed out. */
public class DeferredSurface {
    private final Surface surface;
    private boolean closed;

    public DeferredSurface(Surface surface) {
        this.surface = surface;
    }

    public final synchronized ResultFuture getSurface() {
        if (closed) return new ImmediateFuture(new SurfaceClosedException("DeferrableSurface already closed.", this), 1);
        return FutureUtils.immediateFuture(surface);
    }

    /** Closing again does nothing. */
    public synchronized void close() {
        closed = true;
    }
}

/*
 * A future callback that frees a Surface and its SurfaceTexture once the watched future succeeds;
 * first and second must be those two types, or the casts throw ClassCastException.
 */
package app.billing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Mode 17: once a surface has terminated, releases its Surface and SurfaceTexture. */
public final class ReleaseSurfaceCallback implements futures.FutureCallback {
    private final Object first;
    private final Object second;
    private final int mode;

    public ReleaseSurfaceCallback(Object first, Object second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object value) {
        ((Surface) first).release();
        ((SurfaceTexture) second).release();
    }

    @Override
    public void onFailure(Throwable t) {
        // Failure is treated as impossible, so it is rethrown rather than ignored.
        throw new IllegalStateException("Future should never fail. Did it get completed by GC?", t);
    }
}

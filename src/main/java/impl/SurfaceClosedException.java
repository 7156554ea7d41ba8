package impl;

/** Thrown when a surface is asked for after its DeferredSurface closed. */
public final class SurfaceClosedException extends Exception {
    public final DeferredSurface surface;

    public SurfaceClosedException(String msg, DeferredSurface surface) {
        super(msg);
        this.surface = surface;
    }
}

package h0;

import futures.SettableFuture;

/**
 * A surface shared by users that count themselves in and out (CameraX DeferrableSurface). Its
 * termination future {@link #e} completes with null once it is closed and no user is left.
 */
public abstract class x0_2 {
    public final SettableFuture e = new SettableFuture();
    private int useCount;
    private boolean closed;

    /** incrementUseCount. */
    public synchronized void a() {
        useCount++;
    }

    /** decrementUseCount; throws IllegalStateException when it would go below zero. */
    public void b() {
        synchronized (this) {
            if (useCount == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            useCount--;
            if (useCount != 0 || !closed) return;
        }
        e.set(null);
    }

    /** Closes the surface; it terminates now if unused, else when the last user leaves. */
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
            if (useCount != 0) return;
        }
        e.set(null);
    }
}

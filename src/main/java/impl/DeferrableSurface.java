package impl;

import futures.SettableFuture;

/**
 * A surface shared by users that count themselves in and out. Its termination future
 * {@link #terminationFuture} completes with null once it is closed and no user is left.
 */
public abstract class DeferrableSurface {
    public final SettableFuture terminationFuture = new SettableFuture();
    private int useCount;
    private boolean closed;

    public synchronized void incrementUseCount() {
        useCount++;
    }

    /** Throws IllegalStateException when the count would go below zero. */
    public void decrementUseCount() {
        synchronized (this) {
            if (useCount == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            useCount--;
            if (useCount != 0 || !closed) return;
        }
        terminationFuture.set(null);
    }

    /** Closes the surface; it terminates now if unused, else when the last user leaves. */
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
            if (useCount != 0) return;
        }
        terminationFuture.set(null);
    }
}

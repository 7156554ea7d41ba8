/*
 * A future that is done from the moment it is made. It cannot be cancelled, runs each listener
 * right away, and get either returns the value or, for kind 1, throws.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import promise.ResultFuture;

/** A future that is done from the start: kind 1 failed with the given Throwable, otherwise holding the value. */
public final class ImmediateFuture implements ResultFuture {
    /**
     * Shared by every immediate null result.
     */
    static final ImmediateFuture NULL = new ImmediateFuture(null, 0);

    private final Object value;
    private final int kind;

    public ImmediateFuture(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Already done, so the listener goes straight to the executor.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        // For kind 1 the value must be a Throwable, which becomes the cause; a DeferredSurface
        // that is closed, for example, yields an ExecutionException caused by a
        // SurfaceClosedException.
        if (kind == 1) throw new ExecutionException((Throwable) value);
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        // The timeout is ignored because get never waits.
        return get();
    }
}

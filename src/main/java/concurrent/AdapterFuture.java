/*
 * A ResultFuture whose whole state lives in one FutureCore. Every Future and listener call
 * forwards to that core. The Completer built with this future writes into the same core through
 * set and setException, and the first of these to run decides the result.
 */
package concurrent;

import app.core.FutureCore;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import promise.ResultFuture;

/** The future side of a Completer pair; its result lives in a FutureCore. */
public final class AdapterFuture implements ResultFuture {
    final FutureCore<Object> core = new FutureCore<Object>() {};
    /**
     * Passing this during construction works because Completer only reaches core when set or
     * setException is called.
     */
    public final Completer completer = new Completer(this);
    public Object tag;

    @Override
    public void addListener(Runnable listener, Executor executor) {
        core.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return core.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return core.isCancelled();
    }

    @Override
    public boolean isDone() {
        return core.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return core.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return core.get(timeout, unit);
    }

    @Override
    public String toString() {
        // For a completed future tagged "open" this appends [done=true, tag=[open]]; with no tag
        // the output reads tag=[null].
        return super.toString() + "[done=" + isDone() + ", tag=[" + tag + "]]";
    }
}

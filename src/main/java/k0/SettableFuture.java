package k0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A future completed once by its owner, with listeners run on their executor when it is done. */
public final class SettableFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable failure;

    public boolean set(Object v) {
        return complete(v, null);
    }

    public boolean setException(Throwable t) {
        return complete(null, t);
    }

    /** Completes it as cancelled, unless it is already done. */
    public boolean cancel() {
        return complete(null, new CancellationException());
    }

    private boolean complete(Object v, Throwable t) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) return false;
            done = true;
            value = v;
            failure = t;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    public synchronized boolean isDone() {
        return done;
    }

    /** The value of a finished future; a failure comes as ExecutionException, a cancel as CancellationException. */
    public synchronized Object get() throws ExecutionException {
        if (!done) throw new IllegalStateException("Future is not done");
        if (failure instanceof CancellationException) throw (CancellationException) failure;
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }

    /** addListener: runs the listener on the executor once done, at once if already done. */
    public void a(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }
}

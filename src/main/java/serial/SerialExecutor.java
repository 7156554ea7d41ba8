package serial;

import camera.control.ActionRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs queued tasks one at a time, in order, on executor (ActionRunnable mode 25 is one pass). */
public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        queue.add(task);
        executor.execute(new ActionRunnable(this, 25));
    }
}

package core;

import java.util.concurrent.Executor;

/** Holds at most one pending session task under lock, submitted to executor. */
public final class SessionHolder {
    public final Object lock = new Object();
    public final Executor executor;
    public Object delayedTask;
    public PendingTask pendingTask;

    public SessionHolder(Executor executor) {
        this.executor = executor;
    }

    public void submit(PendingTask task) {
        executor.execute(task);
    }
}

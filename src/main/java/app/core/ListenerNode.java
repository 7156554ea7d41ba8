package app.core;

import java.util.concurrent.Executor;

/**
 * One entry of a FutureCore's listener stack; TOMBSTONE marks a stack that has been run.
 */
public final class ListenerNode {
    public static final ListenerNode TOMBSTONE = new ListenerNode(null, null);
    final Runnable task;
    final Executor executor;
    ListenerNode next;

    ListenerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}

/*
 * Wraps one runnable so it can be held in a queue as a task.
 */
package tasks;

/** A queued task. */
public final class Task {
    public final Runnable runnable;

    public Task(Runnable runnable) {
        this.runnable = runnable;
    }
}

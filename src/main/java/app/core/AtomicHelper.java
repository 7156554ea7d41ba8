/*
 * Groups the compare-and-set and plain writes on FutureCore's waiter, listener and value fields
 * and on Waiter links, so FutureCore reaches them only through this one implementation point.
 */
package app.core;

/**
 * The atomic operations FutureCore and Waiter need on their fields.
 */
public abstract class AtomicHelper {
    public abstract boolean casWaiters(FutureCore future, Waiter expect, Waiter update);

    public abstract boolean casListeners(FutureCore future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FutureCore future, Object expect, Object update);

    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);

    public abstract ListenerNode clearListeners(FutureCore future);

    public abstract Waiter clearWaiters(FutureCore future);
}

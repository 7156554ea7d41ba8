/*
 * Holds completion in g: null while pending, then NULL for a null value, a Failure, CANCELLED or
 * the value itself. complete wins a single compare-and-set on g, then wakes every parked waiter
 * and runs the listeners in the order they were added. Listeners and waiters are pushed with
 * compare-and-set retries; a head equal to TOMBSTONE or SENTINEL means completion has already
 * taken that stack, so the caller acts directly.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;

/**
 * A future completed once by set, setException or cancel. Its result g, listener stack w and
 * waiter stack x change only through ATOMIC_HELPER; get() parks on a Waiter until completion.
 */
public abstract class FutureCore<V> implements Future<V> {
    static final AtomicHelper ATOMIC_HELPER = new UnsafeAtomicHelper();
    /**
     * Stored for set(null), because a null g means not yet done.
     */
    private static final Object NULL = new Object();
    private static final Object CANCELLED = new Object();

    volatile Waiter x;
    volatile ListenerNode w;
    volatile Object g;

    private static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }


    /**
     * set, setException and cancel return false once the future is complete; only the first
     * completion counts.
     */
    public boolean set(V value) {
        return complete(value == null ? NULL : value);
    }

    public boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored; cancelling only stores CANCELLED.
        return complete(CANCELLED);
    }

    @Override
    public boolean isDone() {
        // Any non-null g counts, including NULL, CANCELLED and a Failure.
        return g != null;
    }

    @Override
    public boolean isCancelled() {
        return g == CANCELLED;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        try {
            return getDone(await(false, 0));
        } catch (TimeoutException e) {
            // An untimed wait cannot time out, so this path is unexpected.
            throw new AssertionError(e);
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return getDone(await(true, unit.toNanos(timeout)));
    }

    /**
     * Runs the listener once on its executor: at completion, or at once if already complete.
     */
    public void addListener(Runnable listener, Executor executor) {
        ListenerNode head = w;
        // TOMBSTONE means complete has drained the listeners, so this one runs at once instead of
        // being pushed.
        if (head != ListenerNode.TOMBSTONE) {
            ListenerNode node = new ListenerNode(listener, executor);
            do {
                node.next = head;
                // A lost race re-reads the head; the loop ends by pushing, or by seeing TOMBSTONE
                // and running the listener directly.
                if (ATOMIC_HELPER.casListeners(this, head, node)) {
                    return;
                }
                head = w;
            } while (head != ListenerNode.TOMBSTONE);
        }
        execute(listener, executor);
    }

    private Object await(boolean timed, long nanos) throws InterruptedException, TimeoutException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        long deadline = System.nanoTime() + nanos;
        Object value = g;
        Waiter head = x;
        Waiter node = null;
        // A SENTINEL head means complete has already taken the waiters, so the loop ends without
        // parking.
        while (value == null && head != Waiter.SENTINEL) {
            if (node == null) {
                node = new Waiter();
            }
            // The same node is reused across failed pushes; only its next link changes.
            ATOMIC_HELPER.setNext(node, head);
            if (ATOMIC_HELPER.casWaiters(this, head, node)) {
                while ((value = g) == null) {
                    if (timed) {
                        // park can return early or spuriously, so g is checked again on each pass.
                        LockSupport.parkNanos(this, nanos);
                    } else {
                        LockSupport.park(this);
                    }
                    if (Thread.interrupted()) {
                        removeWaiter(node);
                        throw new InterruptedException();
                    }
                    // Throws only while still pending: with 5 ms left, a wake after 6 ms with g
                    // still null gives TimeoutException; otherwise nanos becomes the time left for
                    // the next park.
                    if (g == null && timed && (nanos = deadline - System.nanoTime()) <= 0) {
                        removeWaiter(node);
                        throw new TimeoutException();
                    }
                }
                return value;
            }
            value = g;
            head = x;
        }
        return g;
    }

    /** Drops the node and any other waiter whose thread has left from the stack. */
    private void removeWaiter(Waiter node) {
        // A null thread marks a node as gone; the scan unlinks every such node, including ones
        // complete already woke.
        node.a = null;
        restart:
        while (true) {
            Waiter pred = null;
            Waiter curr = x;
            if (curr == Waiter.SENTINEL) {
                return;
            }
            while (curr != null) {
                Waiter succ = curr.b;
                if (curr.a != null) {
                    pred = curr;
                } else if (pred != null) {
                    // If pred was itself removed meanwhile, this splice may be lost, so the scan
                    // restarts from the head.
                    pred.b = succ;
                    if (pred.a == null) {
                        continue restart;
                    }
                } else if (!ATOMIC_HELPER.casWaiters(this, curr, succ)) {
                    continue restart;
                }
                curr = succ;
            }
            return;
        }
    }

    @SuppressWarnings("unchecked")
    private V getDone(Object value) throws ExecutionException {
        if (value == CANCELLED) {
            throw new CancellationException("Task was cancelled.");
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).exception);
        }
        return value == NULL ? null : (V) value;
    }

    private boolean complete(Object value) {
        if (!ATOMIC_HELPER.casValue(this, null, value)) {
            return false;
        }
        // Each thread is nulled before unpark, so removeWaiter treats those nodes as gone.
        for (Waiter waiter = ATOMIC_HELPER.clearWaiters(this); waiter != null; waiter = waiter.b) {
            Thread thread = waiter.a;
            if (thread != null) {
                waiter.a = null;
                LockSupport.unpark(thread);
            }
        }
        ListenerNode head = ATOMIC_HELPER.clearListeners(this);
        // The stack is newest-first; reversing it runs listeners in the order they were added.
        ListenerNode reversed = null;
        while (head != null) {
            ListenerNode node = head;
            head = head.next;
            node.next = reversed;
            reversed = node;
        }
        for (; reversed != null; reversed = reversed.next) {
            execute(reversed.task, reversed.executor);
        }
        return true;
    }

    private static void execute(Runnable listener, Executor executor) {
        // A RuntimeException from one executor is only logged, so the remaining listeners still
        // run and complete still returns true.
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            Log.e("FutureCore", "RuntimeException while executing runnable " + listener + " with executor " + executor, e);
        }
    }
}

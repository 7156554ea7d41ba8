/*
 * Implements AtomicHelper's compare-and-swap and plain-store operations on FutureCore and Waiter
 * fields through sun.misc.Unsafe. Class initialisation obtains the Unsafe instance, falling back
 * to a privileged action when direct access is refused. It then resolves raw field offsets for
 * FutureCore's x, w and g and for Waiter's a and b, so renaming any of those fields makes
 * initialisation fail. The two clear methods swap a list head for its sentinel and return the
 * previous head for the caller to process.
 */
package app.core;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public static final Unsafe UNSAFE;
    public static final long WAITERS_OFFSET;
    public static final long LISTENERS_OFFSET;
    public static final long VALUE_OFFSET;
    public static final long WAITER_THREAD_OFFSET;
    public static final long WAITER_NEXT_OFFSET;

    static {
        Unsafe unsafe;
        try {
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException securityException) {
            try {
                unsafe = AccessController.doPrivileged(new UnsafeAction());
            } catch (PrivilegedActionException privilegedActionException) {
                // Failing to obtain Unsafe by either route is fatal to class initialisation, with
                // the underlying cause preserved.
                throw new RuntimeException("Could not initialize intrinsics", privilegedActionException.getCause());
            }
        }
        try {
            WAITERS_OFFSET = unsafe.objectFieldOffset(FutureCore.class.getDeclaredField("x"));
            LISTENERS_OFFSET = unsafe.objectFieldOffset(FutureCore.class.getDeclaredField("w"));
            VALUE_OFFSET = unsafe.objectFieldOffset(FutureCore.class.getDeclaredField("g"));
            WAITER_THREAD_OFFSET = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
            WAITER_NEXT_OFFSET = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException noSuchFieldException) {
            throw new RuntimeException(noSuchFieldException);
        }
    }

    @Override
    public final boolean casWaiters(FutureCore future, Waiter waiter, Waiter waiter2) {
        return UnsafeCas.compareAndSwapObject(UNSAFE, future, WAITERS_OFFSET, waiter, waiter2);
    }

    @Override
    public final boolean casListeners(FutureCore future, ListenerNode listener, ListenerNode listener2) {
        return UnsafeCas.compareAndSwapObject(UNSAFE, future, LISTENERS_OFFSET, listener, listener2);
    }

    @Override
    public final boolean casValue(FutureCore future, Object obj, Object obj2) {
        return UnsafeCas.compareAndSwapObject(UNSAFE, future, VALUE_OFFSET, obj, obj2);
    }

    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        UNSAFE.putObject(waiter, WAITER_NEXT_OFFSET, waiter2);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, WAITER_THREAD_OFFSET, thread);
    }

    @Override
    public final ListenerNode clearListeners(FutureCore future) {
        ListenerNode listener;
        do {
            listener = future.w;
        } while (ListenerNode.TOMBSTONE != listener && !casListeners(future, listener, ListenerNode.TOMBSTONE));
        return listener;
    }

    @Override
    public final Waiter clearWaiters(FutureCore future) {
        Waiter waiter;
        do {
            waiter = future.x;
        } while (Waiter.SENTINEL != waiter && !casWaiters(future, waiter, Waiter.SENTINEL));
        return waiter;
    }
}

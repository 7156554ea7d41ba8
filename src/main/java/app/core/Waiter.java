package app.core;

public final class Waiter {
    public static final Waiter SENTINEL = new Waiter(0);
    public volatile Thread a;
    public volatile Waiter b;

    /**
     * Records the creating thread through FutureCore.ATOMIC_HELPER, not a direct write.
     */
    public Waiter() {
        FutureCore.ATOMIC_HELPER.setThread(this, Thread.currentThread());
    }

    // Creates a waiter without a thread, as used for the sentinel.
    public Waiter(int i) {
    }
}

package concurrent;

/** Completes one AdapterFuture; only the first set or setException counts. */
public final class Completer {
    final AdapterFuture future;

    Completer(AdapterFuture future) {
        this.future = future;
    }

    /** Completes the future with value; false if it was already done. */
    public boolean set(Object value) {
        return future.core.set(value);
    }

    /** Fails the future with throwable; false if it was already done. */
    public boolean setException(Throwable throwable) {
        return future.core.setException(throwable);
    }
}

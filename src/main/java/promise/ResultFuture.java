package promise;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that also runs listeners once it is done. */
public interface ResultFuture extends Future<Object> {
    /** Runs listener on executor once this future is done, at once if it already is. */
    void addListener(Runnable listener, Executor executor);
}

/*
 * Passes a future's outcome to a callback when run: the value to onSuccess, or the failure to
 * onFailure.
 */
package futures;

import java.util.concurrent.ExecutionException;

/** Mode 0: the callback listener of a future, telling the callback its outcome once it is done. */
public final class CallbackListener implements Runnable {
    private final SettableFuture future;
    private final FutureCallback callback;
    private final int mode;

    public CallbackListener(SettableFuture future, FutureCallback callback, int mode) {
        this.future = future;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        Object value;
        try {
            // get waits until the future is done. An ExecutionException is unwrapped so the
            // callback sees the original cause; interruption and runtime exceptions, cancellation
            // among them, are passed on as they are.
            value = future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException | RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}

package futures;

import concurrent.AdapterFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import promise.ResultFuture;

/** Helpers over ResultFuture. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** A done future holding value; null values share one future. */
    public static ResultFuture immediateFuture(Object value) {
        return value == null ? ImmediateFuture.NULL : new ImmediateFuture(value, 0);
    }

    /**
     * A view that completes as source does; cancelling the view leaves source running. A source
     * already done is returned as is.
     */
    public static ResultFuture from(ResultFuture source) {
        if (source.isDone()) {
            return source;
        }
        AdapterFuture view = new AdapterFuture();
        source.addListener(() -> {
            try {
                view.completer.set(source.get());
            } catch (ExecutionException e) {
                view.completer.setException(e.getCause());
            } catch (CancellationException e) {
                view.cancel(false);
            } catch (InterruptedException e) {
                view.completer.setException(e);
            }
        }, Runnable::run);
        return view;
    }
}

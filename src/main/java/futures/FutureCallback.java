package futures;

/** Told the outcome of a future by {@link CallbackListener}. */
public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}

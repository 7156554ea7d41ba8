package k0;

/** Told the outcome of a future by {@link h_2}. */
public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}

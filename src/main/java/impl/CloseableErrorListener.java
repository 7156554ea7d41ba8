package impl;

/** Forwards errors to its listener until closed. */
public final class CloseableErrorListener implements SessionConfig.ErrorListener {
    private final SessionConfig.ErrorListener listener;
    private volatile boolean closed;

    public CloseableErrorListener(SessionConfig.ErrorListener listener) {
        this.listener = listener;
    }

    /** Later errors are dropped. */
    public void close() {
        closed = true;
    }

    @Override
    public void onError(SessionConfig config, int error) {
        if (!closed) listener.onError(config, error);
    }
}

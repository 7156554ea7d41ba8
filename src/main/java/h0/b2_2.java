package h0;

/** Forwards errors to its listener until closed (CameraX SessionConfig.CloseableErrorListener). */
public final class b2_2 implements f2.ErrorListener {
    private final f2.ErrorListener listener;
    private volatile boolean closed;

    public b2_2(f2.ErrorListener listener) {
        this.listener = listener;
    }

    /** close: later errors are dropped. */
    public void b() {
        closed = true;
    }

    @Override
    public void onError(f2 config, int error) {
        if (!closed) listener.onError(config, error);
    }
}

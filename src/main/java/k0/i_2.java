package k0;

/** Future helpers (CameraX Futures). */
public final class i_2 {
    private i_2() {
    }

    /** nonCancellationPropagating: a future completing as the input does; cancelling it leaves the input alone. */
    public static SettableFuture d(SettableFuture input) {
        SettableFuture out = new SettableFuture();
        input.a(new h_2(input, new FutureCallback() {
            @Override
            public void onSuccess(Object value) {
                out.set(value);
            }

            @Override
            public void onFailure(Throwable t) {
                out.setException(t);
            }
        }, 0), Runnable::run);
        return out;
    }
}

package futures;

/** Future helpers. */
public final class Futures {
    private Futures() {
    }

    /** A future completing as the input does; cancelling it leaves the input alone. */
    public static SettableFuture nonCancellationPropagating(SettableFuture input) {
        SettableFuture out = new SettableFuture();
        input.addListener(new CallbackListener(input, new FutureCallback() {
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

package app.billing;

import impl.SessionConfig;

/** Mode 3: on a session error, builds the target's preview session anew. */
public final class PreviewSessionErrorListener implements SessionConfig.ErrorListener {
    private final Object target;
    private final int mode;

    public PreviewSessionErrorListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onError(SessionConfig config, int error) {
        ((BillingManager) target).createPreviewSession();
    }
}

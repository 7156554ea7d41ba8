package b0;

import app.billing.BillingManager;

/** Mode 3: on a session error, builds the target's preview session anew. */
public final class x0_2 implements h0.f2.ErrorListener {
    private final Object target;
    private final int mode;

    public x0_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onError(h0.f2 config, int error) {
        ((BillingManager) target).createPreviewSession();
    }
}

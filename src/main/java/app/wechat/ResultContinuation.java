package app.wechat;

import app.billing.BillingManager;

/**
 * Resume frame for deliverResult; channel and value carry its state across suspension.
 */
public final class ResultContinuation extends n7.c_2 {
    public int label;
    public e6.i_2 channel;
    public Object value;
    public final BillingManager machine;

    public ResultContinuation(BillingManager billingManager, n7.c_2 completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object n(Object obj) {
        this.value = obj;
        // Only the sign bit changes; deliverResult is re-entered with this frame and a null.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.deliverResult(this.machine, null, this);
    }
}

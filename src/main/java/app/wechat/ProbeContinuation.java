package app.wechat;

import app.billing.BillingManager;

/**
 * Resume frame for BillingManager.probe, holding its step and last result.
 */
public final class ProbeContinuation extends n7.c_2 {
    public int label;
    public Object result;
    public final BillingManager machine;

    public ProbeContinuation(BillingManager billingManager, n7.c_2 completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so the step number in lower bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.machine.probe(this);
    }
}

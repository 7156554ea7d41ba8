package app.wechat;

import app.billing.BillingManager;

/**
 * Resume frame for applyFlag; source and flag carry its state across suspension.
 */
public final class FlagContinuation extends n7.c_2 {
    public Object result;
    public int label;
    public d3.m_2 source;
    public boolean flag;
    public final BillingManager machine;

    public FlagContinuation(BillingManager billingManager, n7.c_2 completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Sign bit marks the resume while the lower bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return this.machine.applyFlag(null, false, this);
    }
}

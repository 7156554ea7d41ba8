package app.wechat;

import java.util.List;

import app.billing.BillingManager;

/**
 * Resume frame for authorize; session and entries keep its state between steps.
 */
public final class AuthContinuation extends n7.c_2 {
    public Object result;
    public int label;
    public y6.o_2 session;
    public List entries;
    public final BillingManager machine;

    public AuthContinuation(BillingManager billingManager, n7.c_2 completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Sets only the sign bit, keeping the step number; authorize is re-entered with nulls.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.authorize(this.machine, null, null, this);
    }
}

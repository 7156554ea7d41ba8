package app.wechat;

import java.util.Iterator;

import app.billing.BillingManager;

/**
 * Resume frame for processEach; iterator and index keep the loop position between steps.
 */
public final class IteratorContinuation extends n7.c_2 {
    public Object result;
    public int label;
    public Iterator iterator;
    public int index;
    public final BillingManager machine;

    public IteratorContinuation(BillingManager billingManager, n7.c_2 completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Sign bit marks the resume; lower bits still hold the step processEach reached.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.processEach(this.machine, this);
    }
}

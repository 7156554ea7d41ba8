package app.wechat;

import java.util.Iterator;

import app.billing.BillingManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for acknowledgePurchases; iterator and index keep the loop position between steps.
 */
public final class IteratorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Iterator iterator;
    public int index;
    public final BillingManager machine;

    public IteratorContinuation(BillingManager billingManager, Continuation completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the resume; lower bits still hold the step acknowledgePurchases reached.
        this.label |= Integer.MIN_VALUE;
        return this.machine.acknowledgePurchases(this);
    }
}

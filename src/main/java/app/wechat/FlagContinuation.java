/*
 * Saves the suspended state of BillingManager.handlePurchase. On resume, invokeSuspend records the
 * value, marks the label and calls handlePurchase again with a null purchase, false and this
 * frame.
 */
package app.wechat;

import app.billing.BillingManager;
import com.android.billingclient.api.Purchase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for handlePurchase; source and flag carry its state across suspension.
 */
public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Purchase source;
    public boolean flag;
    public final BillingManager machine;

    public FlagContinuation(BillingManager billingManager, Continuation completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resume; the lower bits keep the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.machine.handlePurchase(null, false, this);
    }
}

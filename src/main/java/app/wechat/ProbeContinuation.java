/*
 * Saves the step and last resumed value of BillingManager.checkCurrentEntitlements. invokeSuspend
 * stores the value, flags the label and calls checkCurrentEntitlements again with this frame as
 * its only argument.
 */
package app.wechat;

import app.billing.BillingManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for BillingManager.checkCurrentEntitlements, holding its step and last result.
 */
public final class ProbeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BillingManager machine;

    public ProbeContinuation(BillingManager billingManager, Continuation completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the lower bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return this.machine.checkCurrentEntitlements(this);
    }
}

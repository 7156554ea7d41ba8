package app.wechat;

import java.util.List;

import app.billing.BillingManager;
import io.flutter.plugin.common.MethodChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for queryProductDetails; session and entries keep its state between steps.
 */
public final class AuthContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MethodChannel.Result session;
    public List entries;
    public final BillingManager machine;

    public AuthContinuation(BillingManager billingManager, Continuation completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, keeping the step number; queryProductDetails is re-entered with nulls.
        this.label |= Integer.MIN_VALUE;
        return this.machine.queryProductDetails(null, null, this);
    }
}

package app.wechat;

import app.billing.BillingManager;
import io.flutter.plugin.common.MethodChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for queryEntitlement; channel and value carry its state across suspension.
 */
public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public MethodChannel.Result channel;
    public Object value;
    public final BillingManager machine;

    public ResultContinuation(BillingManager billingManager, Continuation completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Only the sign bit changes; queryEntitlement is re-entered with this frame and a null.
        this.label |= Integer.MIN_VALUE;
        return this.machine.queryEntitlement(null, this);
    }
}

package app.wechat;

import app.billing.BillingManager;
import io.flutter.plugin.common.MethodChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for restorePurchases; channel and result carry its state across suspension.
 */
public final class ChannelContinuation extends ContinuationImpl {
    public int label;
    public MethodChannel.Result channel;
    public Object result;
    public final BillingManager machine;

    public ChannelContinuation(BillingManager billingManager, Continuation completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the resume; the lower bits keep restorePurchases' step number.
        this.label |= Integer.MIN_VALUE;
        return this.machine.restorePurchases(null, this);
    }
}

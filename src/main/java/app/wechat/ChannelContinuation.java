package app.wechat;

import app.billing.BillingManager;

/**
 * Resume frame for replyOnChannel; channel and result carry its state across suspension.
 */
public final class ChannelContinuation extends n7.c_2 {
    public int label;
    public e6.i_2 channel;
    public Object result;
    public final BillingManager machine;

    public ChannelContinuation(BillingManager billingManager, n7.c_2 completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Sign bit marks the resume; the lower bits keep replyOnChannel's step number.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.replyOnChannel(this.machine, null, this);
    }
}

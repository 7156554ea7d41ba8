package app.wechat;

import android.app.Activity;

import app.billing.BillingManager;

/**
 * Resume frame for launchWithActivity; activity, helper, channel and token carry its state between
 * steps.
 */
public final class ActivityContinuation extends n7.c_2 {
    public Activity activity;
    public d3.c_2 helper;
    public Object result;
    public int label;
    public y6.o_2 channel;
    public String token;
    public final BillingManager machine;

    public ActivityContinuation(BillingManager billingManager, n7.c_2 completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so the step number survives; re-entry passes nulls.
        this.label |= Integer.MIN_VALUE;
        return BillingManager.launchWithActivity(this.machine, null, null, this);
    }
}

/*
 * Saves the suspended state of BillingManager.launchPurchaseFlow between steps. invokeSuspend
 * stores the resumed value, marks the label and calls launchPurchaseFlow again, passing nulls for
 * its first two arguments and this frame as the continuation.
 */
package app.wechat;

import android.app.Activity;

import app.billing.BillingManager;
import io.flutter.plugin.common.MethodChannel;
import com.android.billingclient.api.BillingClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for launchPurchaseFlow; activity, helper, channel and token carry its state between
 * steps.
 */
public final class ActivityContinuation extends ContinuationImpl {
    public Activity activity;
    public BillingClient helper;
    public Object result;
    public int label;
    public MethodChannel.Result channel;
    public String token;
    public final BillingManager machine;

    public ActivityContinuation(BillingManager billingManager, Continuation completion) {
        super(completion);
        this.machine = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit, so this call is marked as a resume while the lower bits keep the
        // step launchPurchaseFlow reached.
        this.label |= Integer.MIN_VALUE;
        return this.machine.launchPurchaseFlow(null, null, this);
    }
}

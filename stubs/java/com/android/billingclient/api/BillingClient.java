// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (Play Billing is not
// served here): the app's connection to the Play Store's billing service, which PlayStore stands for.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private final Context context;
    final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only returns the builder here; in the library this opts the client in to pending
         * purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No check here; the library's build throws when no purchases listener was set.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Binds to the Play Store's billing service; setup finishes later on the main thread. */
    public void startConnection(BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = storeInstalled();
            stateListener.onBillingSetupFinished(ready ? status()
                    : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play Store is not installed"));
        });
    }

    /** Opens the purchase sheet for the first product; its outcome reaches the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ready) {
            // The activity is not used here, and only the first product's sheet opens.
            PlayStore.openSheet(this, params.productDetailsParamsList.get(0).productDetails.getProductId());
        }
        return status();
    }

    BillingResult status() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    private boolean storeInstalled() {
        try {
            context.getPackageManager().getPackageInfo(PlayStore.PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for the Google Play Store app and its billing service (not available on this host), which
// the Billing Library talks to. It is reachable once the package com.android.vending is installed.
// It answers unpaid: the catalogue is what the caller driving the run puts in, there are no purchases
// unless a test's own call adds one, and a purchase sheet nobody completes closes as cancelled.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore {
    public static final String PACKAGE = "com.android.vending";
    /** How long an open purchase sheet waits before the user, who cannot pay here, closes it. */
    public static final long SHEET_MILLIS = 1000;

    static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    static final List<Purchase> purchases = new ArrayList<>();
    private static BillingClient sheetClient;
    private static String sheetProduct;

    private PlayStore() {}

    /** Empties the catalogue and the purchases, and drops an open sheet. */
    public static void reset() {
        catalogue.clear();
        purchases.clear();
        sheetClient = null;
    }

    /** Puts a product in the catalogue; a null price means it has no one-time offer. */
    public static void addProduct(String productId, String formattedPrice, long priceMicros, String currency) {
        catalogue.put(productId, new ProductDetails(productId, formattedPrice == null ? null
                : new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceMicros, currency)));
    }

    /** Test only: gives the user an unacknowledged purchase of productId in the given state. */
    public static Purchase addPurchase(String productId, int purchaseState) {
        Purchase purchase = new Purchase(productId, purchaseState, "token-" + (purchases.size() + 1));
        purchases.add(purchase);
        return purchase;
    }

    /** Test only: the user completes the open sheet, ending in a purchase in the given state. */
    public static void completeSheet(int purchaseState) {
        BillingClient client = sheetClient;
        sheetClient = null;
        List<Purchase> bought = new ArrayList<>();
        bought.add(addPurchase(sheetProduct, purchaseState));
        client.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), bought);
    }

    static void openSheet(BillingClient client, String productId) {
        sheetClient = client;
        sheetProduct = productId;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (sheetClient == client) {
                sheetClient = null;
                client.listener.onPurchasesUpdated(
                        new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "User canceled"), null);
            }
        }, SHEET_MILLIS);
    }

    static Purchase find(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}

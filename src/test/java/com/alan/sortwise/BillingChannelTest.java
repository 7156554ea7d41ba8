/*
 * Tests the "app/billing" method channel between Dart and the native billing code, using a fake
 * Play Store and the Reply helper to start the engine, send calls and read each reply back as a
 * string. Replies are encoded as success:value, error:code:message or notImplemented, and method
 * names the native side pushes back to Dart are collected in toDart. A purchase flow replies only
 * after the test completes the sheet or lets it time out, and runs the looper.
 */
package com.alan.sortwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingChannelTest {
    /**
     * Product id whose purchase grants the entitlement in these tests.
     */
    private static final String PRO = "sortwise_forever";
    private static final int PURCHASED = Purchase.PurchaseState.PURCHASED;
    private final List<String> toDart = new ArrayList<>();
    private DartExecutor dart;

    @Before
    public void store() {
        // Clears the fake store before each test, then lists the single product; 28_000_000 micros
        // divided by 1,000,000 is the 28.0 price reported to Dart.
        PlayStore.reset();
        PlayStore.addProduct(PRO, "¥28.00", 28_000_000L, "CNY");
    }

    private void start(boolean storeInstalled) {
        // Without the store package installed the billing client cannot connect, which the
        // unavailable test relies on.
        if (storeInstalled) {
            Reply.install(PlayStore.PACKAGE);
        }
        dart = Reply.start();
        // Records method names sent from native to Dart, such as entitlement_updated.
        dart.setDartHandler("app/billing", (call, result) -> toDart.add(call.method));
    }

    private String call(String method, Object args) {
        // These calls are answered before returning, so last already holds the reply string.
        return Reply.call(dart, "app/billing", method, args).last;
    }

    @Test
    public void productDetails() {
        start(true);
        assertEquals("success:[{productId=sortwise_forever, priceString=¥28.00, price=28.0, currencyCode=CNY}]",
                call("queryProductDetails", Map.of("productIds", List.of(PRO))));
        // Missing arguments and unknown methods come back as an INVALID_ARGS error and
        // notImplemented.
        assertEquals("error:INVALID_ARGS:Missing productIds", call("queryProductDetails", Map.of()));
        assertEquals("notImplemented", call("refund", null));
    }

    @Test
    public void unavailableBilling() {
        start(false);
        assertEquals("error:BILLING_UNAVAILABLE:Billing client not connected",
                call("queryProductDetails", Map.of("productIds", List.of(PRO))));
        assertEquals("error:BILLING_UNAVAILABLE:Billing service unavailable, please retry later",
                call("restorePurchases", null));
        // With billing unavailable, queryEntitlement still succeeds, with a null value rather than
        // false.
        assertEquals("success:null", call("queryEntitlement", null));
    }

    @Test
    public void purchaseIsAcknowledgedAnsweredAndPushed() {
        start(true);
        Reply buy = Reply.call(dart, "app/billing", "launchPurchaseFlow", Map.of("productId", PRO));
        // No reply is sent while the purchase sheet is open.
        assertNull(buy.last);
        Purchase purchase = PlayStore.completeSheet(PURCHASED);
        Reply.idle();
        // After the sheet completes and the looper idles, the caller gets true, the purchase is
        // acknowledged and entitlement_updated is pushed to Dart.
        assertEquals("success:true", buy.last);
        assertTrue(purchase.isAcknowledged());
        assertEquals(List.of("entitlement_updated"), toDart);
    }

    @Test
    public void purchaseFlowOutcomes() {
        start(true);
        Reply cancelled = Reply.call(dart, "app/billing", "launchPurchaseFlow", Map.of("productId", PRO));
        // Letting the sheet time out ends the flow with false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlayStore.SHEET_MILLIS));
        assertEquals("success:false", cancelled.last);
        Reply pending = Reply.call(dart, "app/billing", "launchPurchaseFlow", Map.of("productId", PRO));
        // A pending purchase is not acknowledged and is answered with PURCHASE_PENDING.
        assertFalse(PlayStore.completeSheet(Purchase.PurchaseState.PENDING).isAcknowledged());
        Reply.idle();
        assertEquals("error:PURCHASE_PENDING:Purchase is pending approval", pending.last);
        assertEquals("error:PRODUCT_NOT_FOUND:Product nope not found",
                call("launchPurchaseFlow", Map.of("productId", "nope")));
        assertEquals("error:INVALID_ARGS:Missing productId", call("launchPurchaseFlow", Map.of()));
        // None of these outcomes push anything to Dart.
        assertEquals(List.of(), toDart);
    }

    @Test
    public void entitlementFollowsPurchasedForeverProducts() {
        start(true);
        assertEquals("success:false", call("queryEntitlement", null));
        // A pending purchase of the product and a purchased other product do not grant the
        // entitlement; a purchased PRO does, for both query and restore.
        PlayStore.addPurchase(PRO, Purchase.PurchaseState.PENDING);
        PlayStore.addPurchase("other", PURCHASED);
        assertEquals("success:false", call("restorePurchases", null));
        PlayStore.addPurchase(PRO, PURCHASED);
        assertEquals("success:true", call("queryEntitlement", null));
        assertEquals("success:true", call("restorePurchases", null));
    }

    @Test
    public void startAcknowledgesLeftoverPurchases() {
        // Purchases already in the store at start are acknowledged when purchased and left alone
        // when pending, without pushing an update.
        Purchase leftover = PlayStore.addPurchase(PRO, PURCHASED);
        Purchase pending = PlayStore.addPurchase(PRO, Purchase.PurchaseState.PENDING);
        start(true);
        assertTrue(leftover.isAcknowledged());
        assertFalse(pending.isAcknowledged());
        assertEquals(List.of(), toDart);
    }
}

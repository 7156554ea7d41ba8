/*
 * Bridges Google Play Billing one-time (INAPP) products to a Flutter MethodChannel, and also hosts
 * separate helpers for camera capture sessions, a transport event builder and AppCompat tint
 * lookup. Every billing call goes through connectBillingClient, which lazily builds and connects
 * the client. launchPurchaseFlow parks each MethodChannel.Result in pendingCallbacks, keyed by
 * product id, and onPurchasesUpdated and handlePurchase later answer and remove it. The six
 * untyped fields hold different types depending on which role is in use, so each method casts them
 * on entry. Entitlement means a PURCHASED purchase whose product id is in
 * PersistentKeys.foreverKeys.
 */
package app.billing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.hardware.camera2.CameraDevice
import android.util.Size
import android.view.Surface
import app.wechat.PersistentKeys
import camera2.CaptureSession
import camera2.MeteringRepeatingConfig
import com.alan.sortwise.MainActivity
import com.alan.sortwise.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import core.DynamicRange
import executors.CameraXExecutors
import futures.CallbackListener
import futures.Futures
import impl.CloseableErrorListener
import impl.DeferrableSurface
import impl.ImmediateSurface
import impl.SessionConfig
import impl.SessionConfigBuilder
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import signin.SignInOptions
import tint.AppCompatDrawableManager
import tint.AppCompatResources
import tint.ColorUtils
import tint.ResourceManagerInternal
import tint.ThemeUtils
import transport.EncodedPayload
import transport.EventInternal

/**
 * Manages Google Play Billing for the Pro purchase.
 * Handles product query, purchase flow, acknowledgement, and entitlement checking.
 */
class BillingManager() : PurchasesUpdatedListener, camera2.EventBuilder {
    /**
     * Billing code casts this to a LinkedHashMap from product id to waiting Result.
     * createPreviewSession stores a CloseableErrorListener here, addMetadata and build() read a
     * metadata HashMap, and tint lookup reads an IntArray of drawable ids.
     */
    @JvmField var pendingCallbacks: Any? = null
    /**
     * Context used to build the BillingClient. The secondary constructor stores the scope set
     * here, createPreviewSession stores the preview surface, and build() reads it as the transport
     * name.
     */
    @JvmField var context: Any? = null
    /**
     * Holds the BillingClient once connectBillingClient has built it. Other roles read it as the
     * connected-session set, the metering config, or the encoded payload.
     */
    @JvmField var billingClient: Any? = null
    /**
     * MethodChannel used to send entitlement_updated. createPreviewSession reads it as the preview
     * Size, and build() reads it as the event millis.
     */
    @JvmField var channel: Any? = null
    /**
     * CoroutineScope in which onPurchasesUpdated runs handlePurchase. Other roles read it as the
     * closing-session set, the uptime millis, or a tint id array.
     */
    @JvmField var scope: Any? = null
    /**
     * Holds an ActivityHolder for launchPurchaseFlow. Session snapshots lock on it, build() reads
     * it as an Int?, and tint lookup reads it as an id array.
     */
    @JvmField var activityHolder: Any? = null

    /**
     * Fills the fields in a sign-in options layout rather than the billing one. Requested scopes
     * go into context, the account name into billingClient, the package name into channel,
     * SignInOptions.DEFAULT into scope, and a read-only copy of all scopes into activityHolder.
     * These are not the types the billing methods cast to.
     */
    constructor(accountName: String?, packageName: String?, scopes: Set<*>?) : this() {
        // A null scope set becomes the shared empty set; otherwise the caller's set is wrapped
        // read-only, so later changes the caller makes still show through.
        val requiredScopes: Set<*> = if (scopes == null) {
            Collections.EMPTY_SET
        } else {
            Collections.unmodifiableSet(scopes)
        }
        context = requiredScopes
        val optionalApis: Map<*, *> = Collections.EMPTY_MAP
        billingClient = accountName
        channel = packageName
        scope = SignInOptions.DEFAULT
        // A separate copy, frozen into activityHolder below, so activityHolder does not share the
        // caller's set.
        val allScopes = HashSet<Any?>(requiredScopes)
        // The optional API map is always empty, so this branch never runs.
        val iterator = optionalApis.values.iterator()
        if (iterator.hasNext()) {
            checkNotNull(iterator.next())
            throw ClassCastException()
        }
        activityHolder = Collections.unmodifiableSet(allScopes)
    }

    /** Query product details for the requested ids and report them as maps. */
    suspend fun queryProductDetails(call: MethodCall, result: MethodChannel.Result) {
        // A missing or non-list productIds argument yields null here and an INVALID_ARGS error;
        // the as? cast checks only that the value is a List, not its element types.
        val ids = call.argument<Any>("productIds") as? List<String>
        if (ids == null) {
            result.error("INVALID_ARGS", "Missing productIds", null)
            return
        }
        println("[Billing] fetching products for ids: $ids")

        // Reuses a ready client or connects a new one. Null means setup did not return OK, or the
        // service disconnected first.
        val client = connectBillingClient()
        if (client == null) {
            result.error("BILLING_UNAVAILABLE", "Billing client not connected", null)
            return
        }

        // Every id is queried as a one-time INAPP product.
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }

        // The suspending extension resumes with both the BillingResult and the details list.
        val detailsResult = client.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build())
        val billingResult = detailsResult.billingResult
        val responseCode = billingResult.responseCode
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            println("[Billing] queryProductDetails failed: code=$responseCode ${billingResult.debugMessage}")
            // The numeric response code is also passed as the error details, so the Dart side can
            // read it.
            result.error("STOREKIT_ERROR", "[$responseCode] ${billingResult.debugMessage}", responseCode)
            return
        }
        // A null list becomes empty, so the caller then receives an empty list rather than an
        // error.
        val fetched = detailsResult.productDetailsList ?: emptyList()
        println("[Billing] fetched ${fetched.size} products: ${fetched.map { it.productId }}")

        // Example: priceAmountMicros 1990000 becomes price 1990000 / 1E06 = 1.99. A product
        // without one-time offer details is reported with an empty priceString, price 0.0 and
        // currency USD.
        val productMaps = fetched.map { details ->
            val offer = details.oneTimePurchaseOfferDetails
            mapOf(
                "productId" to details.productId,
                "priceString" to (offer?.formattedPrice ?: ""),
                "price" to (offer?.priceAmountMicros ?: 0L) / 1E06,
                "currencyCode" to (offer?.priceCurrencyCode ?: "USD")
            )
        }
        result.success(productMaps)
    }

    /** Check entitlement and report result. */
    suspend fun queryEntitlement(callback: MethodChannel.Result) {
        // Passes null straight through when billing is unavailable. restorePurchases, by contrast,
        // turns null into an error.
        callback.success(checkCurrentEntitlements())
    }

    // ── Purchase flow ───────────────────────────────────────────────

    /** Launch the Google Play purchase sheet for the given product. */
    suspend fun launchPurchaseFlow(call: MethodCall, result: MethodChannel.Result) {
        // This cast runs before any argument check, so it throws unless pendingCallbacks holds the
        // product-id map.
        val pending = pendingCallbacks as LinkedHashMap<String, MethodChannel.Result>
        val productId = call.argument<String>("productId")
        if (productId == null) {
            result.error("INVALID_ARGS", "Missing productId", null)
            return
        }
        // ActivityHolder.activity must be a MainActivity or null; the purchase sheet is launched
        // from this activity.
        val activityRef = (activityHolder as ActivityHolder).activity as MainActivity?
        if (activityRef == null) {
            result.error("NO_ACTIVITY", "No foreground activity", null)
            return
        }
        val client = connectBillingClient()
        if (client == null) {
            result.error("BILLING_UNAVAILABLE", "Billing client not connected", null)
            return
        }

        // Details are fetched again here because launchBillingFlow needs a ProductDetails object,
        // not just an id.
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build())).build()

        val detailsResult = client.queryProductDetails(queryParams)
        val details = detailsResult.productDetailsList
        // Only the first returned product is used. A non-OK code, a null list or an empty list all
        // fall through to PRODUCT_NOT_FOUND, so a failed query is reported as a missing product.
        if (detailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK && details != null && details.isNotEmpty()) {
            val pd = details.first()
            println("[Billing] launching billing flow for $productId")
            // Stored before the launch so onPurchasesUpdated can answer it. A second launch for
            // the same id replaces the earlier entry.
            pending[productId] = result

            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(pd).build()))
                .build()
            // OK only means the sheet opened. The outcome arrives later through
            // onPurchasesUpdated, so result is deliberately left unanswered here.
            val launchResult = client.launchBillingFlow(activityRef, flowParams)
            if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // Removed again so a later purchase callback cannot answer a Result that has
                // already received this error.
                pending.remove(productId)
                println("[Billing] launchBillingFlow failed: ${launchResult.debugMessage}")
                result.error("PURCHASE_ERROR", launchResult.debugMessage, null)
            }
            return
        }
        result.error("PRODUCT_NOT_FOUND", "Product $productId not found", null)
    }

    /** Query existing entitlements and report isPro, or an error when billing is unavailable. */
    suspend fun restorePurchases(result: MethodChannel.Result) {
        println("[Billing] restorePurchases: querying existing purchases")
        val isPro = checkCurrentEntitlements()
        if (isPro == null) {
            result.error("BILLING_UNAVAILABLE", "Billing service unavailable, please retry later", null)
        } else {
            result.success(isPro)
        }
    }

    /** Query current purchases and check for forever entitlements. Returns isPro or null on failure. */
    suspend fun checkCurrentEntitlements(): Boolean? {
        println("[Billing] ── checkCurrentEntitlements start ──")
        // Null here, or after a non-OK purchase query below, means entitlement is unknown; callers
        // keep this distinct from false.
        val client = connectBillingClient() ?: run {
            println("[Billing] billing unavailable, entitlement unknown")
            return null
        }

        // Only INAPP purchases are checked; subscriptions are not queried.
        val purchasesResult = client.queryPurchasesAsync(BillingClient.ProductType.INAPP)
        val billingResult = purchasesResult.billingResult
        val allPurchases = purchasesResult.purchasesList
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            println("[Billing] queryPurchasesAsync failed: ${billingResult.debugMessage}")
            return null
        }
        println("[Billing]   found ${allPurchases.size} purchases")

        // Returns true on the first PURCHASED purchase holding any forever key. PENDING purchases
        // and other product ids do not count, and a match does not need to be acknowledged.
        for (purchase in allPurchases) {
            println("[Billing]   products=${purchase.products} state=${purchase.purchaseState} acknowledged=${purchase.isAcknowledged}")
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                for (pid in purchase.products) {
                    if (PersistentKeys.foreverKeys.contains(pid)) {
                        println("[Billing]   → isPro = true (matched $pid)")
                        return true
                    }
                }
            }
        }
        println("[Billing] ── checkCurrentEntitlements end: isPro = false ──")
        return false
    }

    /** Acknowledge all purchased but unacknowledged purchases. */
    suspend fun acknowledgePurchases() {
        // Does nothing when no client has been created yet. It does not connect one itself and
        // does not check readiness.
        val client = billingClient as BillingClient? ?: return
        val purchasesResult = client.queryPurchasesAsync(BillingClient.ProductType.INAPP)
        for (purchase in purchasesResult.purchasesList) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                // With notifyChannel false, waiting Results for these ids are still answered, but
                // no entitlement_updated call is sent.
                handlePurchase(purchase, false)
            }
        }
    }

    /** Lazily connect the billing client. Returns client or null on failure. */
    suspend fun connectBillingClient(): BillingClient? {
        // A ready client is reused. A client that exists but is not ready is replaced by a fresh
        // one rather than reconnected.
        val current = billingClient as BillingClient?
        if (current != null && current.isReady) {
            return billingClient as BillingClient?
        }

        // Suspends until setup finishes or the service disconnects; cancelling the caller ends the
        // wait.
        return suspendCancellableCoroutine<BillingClient?> { continuation ->
            val client = BillingClient.newBuilder(context as Context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
            // Stored before the connection finishes, so acknowledgePurchases and handlePurchase
            // may see a client that is not ready yet.
            billingClient = client
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // isActive prevents a second resume, for example when a disconnect is reported
                    // after setup has already resumed the coroutine.
                    if (continuation.isActive) {
                        // Any non-OK setup code resumes with null, which callers report as
                        // BILLING_UNAVAILABLE or as unknown entitlement.
                        continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) client else null)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            })
        }
    }

    /** Release all sessions created before the given baseline. Keeps the baseline session in memory. */
    fun releaseSessionsBefore(baseline: CaptureSession) {
        // Walks connected sessions first, then closing ones, each in set insertion order, and
        // stops at baseline. Baseline and everything after it are left untouched.
        for (entry in snapshotAll()) {
            val session = entry as CaptureSession
            if (session === baseline) break
            // Surfaces are read and cleared under the session's lock. Clearing them to null makes
            // a later pass skip the decrement for this session.
            synchronized(session.lock) {
                val surfaces = session.surfaces
                if (surfaces != null) {
                    for (surface in surfaces) {
                        // Each surface's use count drops once for this session.
                        surface.decrementUseCount()
                    }
                    session.surfaces = null
                }
            }
            // Runs outside the lock, even when surfaces was already null.
            session.requestMonitor.stop()
        }
    }

    /** Snapshot all connected session objects. */
    fun snapshotConnected(): ArrayList<Any?> {
        // Copies under the activityHolder lock so callers can iterate while the set changes.
        // billingClient must hold the connected-session LinkedHashSet.
        return synchronized(activityHolder!!) { ArrayList<Any?>(billingClient as LinkedHashSet<*>) }
    }

    /** Snapshot every session object (connected + closing). */
    fun snapshotAll(): ArrayList<Any?> {
        // The inner synchronized blocks take the same monitor again, which JVM monitors allow, so
        // both sets are copied in one atomic snapshot.
        return synchronized(activityHolder!!) {
            val all = ArrayList<Any?>()
            all.addAll(snapshotConnected())
            // scope must hold the closing-session set; its entries are appended after the
            // connected ones.
            val closing = synchronized(activityHolder!!) { ArrayList<Any?>(scope as LinkedHashSet<*>) }
            all.addAll(closing)
            all
        }
    }

    /** Build a session config around a dummy surface texture of the stored size. */
    fun createPreviewSession(): SessionConfig {
        val stream = SurfaceTexture(0)
        // channel must hold a Size in this role; the texture's buffer and the session config both
        // use it.
        val size = channel as Size
        stream.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(stream)
        // billingClient must hold the metering config in this role.
        val builder = SessionConfigBuilder.createFrom(billingClient as MeteringRepeatingConfig, size)
        builder.captureConfig.templateType = CameraDevice.TEMPLATE_PREVIEW
        val deferrableSurface: DeferrableSurface = ImmediateSurface(surface)
        // The surface is kept in context, and that same surface is added to the builder below.
        context = deferrableSurface
        val terminationFuture = Futures.nonCancellationPropagating(deferrableSurface.terminationFuture)
        // Releases the surface and texture once the deferrable surface terminates.
        val releaseTask = ReleaseSurfaceCallback(surface, stream, 17)
        val executor = CameraXExecutors.directExecutor()
        // With the direct executor, the release runs on whichever thread completes termination.
        terminationFuture.addListener(CallbackListener(terminationFuture, releaseTask, 0), executor)
        builder.addSurface(context as ImmediateSurface, DynamicRange.SDR, -1)
        // The listener from an earlier call is closed before this one replaces it in
        // pendingCallbacks. On the first call the field is null and nothing is closed.
        val previousListener = pendingCallbacks as CloseableErrorListener?
        previousListener?.close()
        val errorListener = CloseableErrorListener(PreviewSessionErrorListener(this, 3))
        pendingCallbacks = errorListener
        builder.errorListener = errorListener
        return builder.build()
    }

    override fun addMetadata(key: String, value: String) {
        // pendingCallbacks must already hold the metadata HashMap; otherwise this throws
        // IllegalStateException. A duplicate key overwrites the earlier value.
        val metadata = pendingCallbacks as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    override fun build(): EventInternal {
        // Collects the name of every unset property so one exception lists them all. Example: with
        // only context and scope null, the message is "Missing required properties: transportName
        // uptimeMillis".
        var missing = if (context == null) " transportName" else ""
        if (billingClient == null) {
            missing = missing + " encodedPayload"
        }
        if (channel == null) {
            missing = missing + " eventMillis"
        }
        if (scope == null) {
            missing = missing + " uptimeMillis"
        }
        if (pendingCallbacks == null) {
            missing = missing + " autoMetadata"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // activityHolder is not among the checked properties, so it may reach the event as null.
        return EventInternal(
            context as String?,
            activityHolder as Int?,
            billingClient as EncodedPayload?,
            channel as Long?,
            scope as Long?,
            pendingCallbacks as HashMap<*, *>?
        )
    }

    /**
     * Matches resId against fixed drawables first, then against the id arrays held in
     * activityHolder, scope and pendingCallbacks. Returns null when nothing applies.
     */
    fun getTintListForDrawableRes(context: Context, resId: Int): ColorStateList? {
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext)
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track)
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            // States are matched in array order: disabled beats checked, and the empty state set
            // last catches every other state.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal)
            // A stateful theme list supplies its own disabled and default colors. Otherwise the
            // disabled color is derived from the plain theme color.
            if (thumbColors != null && thumbColors.isStateful) {
                val disabledState = ThemeUtils.DISABLED_STATE_SET
                states[0] = disabledState
                colors[0] = thumbColors.getColorForState(disabledState, 0)
                states[1] = ThemeUtils.CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated)
                states[2] = ThemeUtils.EMPTY_STATE_SET
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = ThemeUtils.DISABLED_STATE_SET
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal)
                states[1] = ThemeUtils.CHECKED_STATE_SET
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated)
                states[2] = ThemeUtils.EMPTY_STATE_SET
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            // Default, borderless and colored buttons share one builder and differ only in base
            // color; borderless passes 0, a fully transparent base.
            return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal))
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return createButtonColorStateList(context, 0)
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent))
        }
        // The two spinner drawables skip this block and fall through to the spinner tint at the
        // end.
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            // The three id arrays must be set before this point; otherwise the casts throw on null
            // or on another type.
            if (arrayContains(activityHolder as IntArray, resId)) {
                return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal)
            }
            if (arrayContains(scope as IntArray, resId)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_default)
            }
            if (arrayContains(pendingCallbacks as IntArray, resId)) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable)
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb)
            }
            return null
        }
        return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner)
    }

    // ── Purchase callback ───────────────────────────────────────────

    /** Handle purchase state changes from Google Play. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val pending = pendingCallbacks as LinkedHashMap<String, MethodChannel.Result>
        println("[Billing] onPurchasesUpdated responseCode=${result.responseCode}")

        val responseCode = result.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            (scope as CoroutineScope).launch {
                for (purchase in purchases) {
                    handlePurchase(purchase, true)
                }
            }
            return
        }

        // Cancellation carries no product ids, so every waiting Result is answered and the map is
        // emptied, not just the one for the current sheet. The error path below does the same.
        if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            println("[Billing] user cancelled purchase")
            for ((_, cb) in pending) {
                cb.success(false)
            }
            pending.clear()
            return
        }

        println("[Billing] purchase error: ${result.debugMessage}")
        for ((_, cb) in pending) {
            cb.error("PURCHASE_ERROR", result.debugMessage, null)
        }
        pending.clear()
    }

    /**
     * notifyChannel is true when called from onPurchasesUpdated and false when called from
     * acknowledgePurchases.
     */
    suspend fun handlePurchase(purchase: Purchase, notifyChannel: Boolean) {
        val pending = pendingCallbacks as LinkedHashMap<String, MethodChannel.Result>
        println("[Billing] handlePurchase: state=${purchase.purchaseState} products=${purchase.products}")

        val state = purchase.purchaseState
        // A PENDING purchase answers matching waiters with PURCHASE_PENDING, and any other
        // non-PURCHASED state answers them false. Ids without a waiter are skipped, because remove
        // returns null.
        if (state != Purchase.PurchaseState.PURCHASED) {
            if (state != Purchase.PurchaseState.PENDING) {
                println("[Billing] purchase cancelled/unspecified")
                for (pid in purchase.products) {
                    pending.remove(pid)?.success(false)
                }
                return
            }
            println("[Billing] purchase PENDING")
            for (pid in purchase.products) {
                pending.remove(pid)?.error("PURCHASE_PENDING", "Purchase is pending approval", null)
            }
            return
        }

        // Uses the stored client as it is. The acknowledge result is only logged, and the waiters
        // below are answered true whatever the code.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val client = billingClient as BillingClient?
            val ackResult = client?.acknowledgePurchase(params)
            println("[Billing] acknowledge result: ${ackResult?.responseCode}")
        }

        // Example: products [p] with a waiter for p answers it true and removes it. A later replay
        // of the same purchase finds nothing left to answer.
        for (pid in purchase.products) {
            pending.remove(pid)?.success(true)
        }
        // invokeMethod is skipped when channel is null; the call carries no arguments.
        if (notifyChannel) {
            (channel as MethodChannel?)?.invokeMethod("entitlement_updated", null)
        }
    }

    companion object {
        @JvmStatic
        fun arrayContains(array: IntArray, value: Int): Boolean {
            for (item in array) {
                if (item == value) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createButtonColorStateList(context: Context, baseColor: Int): ColorStateList {
            val colors = IntArray(4)
            val highlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight)
            colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal)
            val states = arrayOfNulls<IntArray>(4)
            states[0] = ThemeUtils.DISABLED_STATE_SET
            states[1] = ThemeUtils.PRESSED_STATE_SET
            val pressedColor = ColorUtils.compositeColors(highlight, baseColor)
            states[2] = ThemeUtils.FOCUSED_STATE_SET
            val focusedColor = ColorUtils.compositeColors(highlight, baseColor)
            states[3] = ThemeUtils.EMPTY_STATE_SET
            colors[1] = pressedColor
            colors[2] = focusedColor
            colors[3] = baseColor
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun getRatingBarLayerDrawable(resourceManager: ResourceManagerInternal, context: Context, dimenResId: Int): LayerDrawable {
            val starSize = context.resources.getDimensionPixelSize(dimenResId)
            val star = resourceManager.getDrawable(context, R.drawable.abc_star_black_48dp)
            val halfStar = resourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp)
            val background: BitmapDrawable
            val progress: BitmapDrawable
            // A full star already at the right size is reused as the background, with a second
            // drawable sharing its bitmap for progress. Any other star is drawn into a new
            // ARGB_8888 bitmap, which both layers then share.
            if (star is BitmapDrawable && star.intrinsicWidth == starSize && star.intrinsicHeight == starSize) {
                background = star
                progress = BitmapDrawable(star.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                star.setBounds(0, 0, starSize, starSize)
                star.draw(canvas)
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeating horizontally lets a progress layer wider than one star show a row of
            // stars.
            progress.setTileModeX(Shader.TileMode.REPEAT)
            val secondaryProgress: BitmapDrawable
            // The half star gets the same treatment: it is reused if it is a BitmapDrawable of the
            // right size, and redrawn into a new bitmap otherwise.
            if (halfStar is BitmapDrawable && halfStar.intrinsicWidth == starSize && halfStar.intrinsicHeight == starSize) {
                secondaryProgress = halfStar
            } else {
                val bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                halfStar.setBounds(0, 0, starSize, starSize)
                halfStar.draw(canvas)
                secondaryProgress = BitmapDrawable(bitmap)
            }
            // Layer order puts progress on top. The ids let a progress bar find each layer.
            val layers = LayerDrawable(arrayOf<Drawable>(background, secondaryProgress, progress))
            layers.setId(0, android.R.id.background)
            layers.setId(1, android.R.id.secondaryProgress)
            layers.setId(2, android.R.id.progress)
            return layers
        }

        @JvmStatic
        fun setPorterDuffColorFilter(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // mutate() keeps the filter from affecting other drawables that share the same
            // constant state.
            val mutated = drawable.mutate()
            // A null mode falls back to the manager's default mode.
            val tintMode = mode ?: AppCompatDrawableManager.DEFAULT_MODE
            // Filter lookup is synchronized on the AppCompatDrawableManager class.
            val filter: PorterDuffColorFilter = synchronized(AppCompatDrawableManager::class.java) {
                ResourceManagerInternal.getPorterDuffColorFilter(color, tintMode)
            }
            mutated.colorFilter = filter
        }
    }
}

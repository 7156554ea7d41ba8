/*
 * Hosts the Flutter engine and registers two method channels. The first goes to
 * WechatMethodHandler. The second dispatches by method name to one BillingManager, whose fields
 * are all set before its handler is installed. Billing calls run as coroutines in a scope that
 * lives until onDestroy.
 */
package com.alan.sortwise

import android.os.Handler
import android.os.Looper
import app.billing.ActivityHolder
import app.billing.BillingManager
import app.wechat.WechatMethodHandler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The app's start: the Flutter host with the WeChat and billing channels. */
class MainActivity : FlutterActivity() {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The dispatcher posts every coroutine step to the main looper, so billing code and channel
     * replies run on the main thread. SupervisorJob keeps one failed launch from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Executor { mainHandler.post(it) }.asCoroutineDispatcher())

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, "app/wechat").setMethodCallHandler(WechatMethodHandler(applicationContext))

        val billingChannel = MethodChannel(messenger, "app/billing")
        val billing = BillingManager()
        billing.context = applicationContext
        billing.channel = billingChannel
        billing.scope = scope
        billing.activityHolder = ActivityHolder(this)
        billing.pendingCallbacks = LinkedHashMap<String, MethodChannel.Result>()
        // Each known method hands its result to a launched coroutine, and the handler returns at
        // once. Any other name is answered with notImplemented.
        billingChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "queryProductDetails" -> scope.launch { billing.queryProductDetails(call, result) }
                "queryEntitlement" -> scope.launch { billing.queryEntitlement(result) }
                "launchPurchaseFlow" -> scope.launch { billing.launchPurchaseFlow(call, result) }
                "restorePurchases" -> scope.launch { billing.restorePurchases(result) }
                else -> result.notImplemented()
            }
        }
        // Purchases left unacknowledged by an earlier run are acknowledged once billing connects.
        scope.launch {
            billing.connectBillingClient()
            billing.acknowledgePurchases()
        }
    }

    override fun onDestroy() {
        // This cancels every coroutine still running from this scope, including channel calls not
        // yet answered, before the activity is torn down.
        scope.cancel()
        super.onDestroy()
    }
}

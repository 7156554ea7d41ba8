/*
 * Handles the Flutter channel methods pay, isWechatInstalled and login by calling the WeChat SDK
 * through WechatManager. Each method first gets a client from getApi using the caller's appId. pay
 * and login do not answer right away: they park the Result in WechatManager and send a request.
 * The answer comes later from WechatManager.onResponse, or at once if sending fails. Any other
 * method name gets notImplemented.
 */
package app.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;
import java.util.UUID;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WechatMethodHandler implements MethodChannel.MethodCallHandler {
    public final Context context;

    public WechatMethodHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String method = call.method;
        Context context = this.context;
        // The hash only narrows the choice; each case rechecks equals, so a colliding name breaks
        // out to result.notImplemented().
        switch (method.hashCode()) {
            case 110760:
                if (method.equals("pay")) {
                    Object arguments = call.arguments;
                    // Arguments that are not a map count as missing and fail with WECHAT_ERROR
                    // before any client is made.
                    Map map = arguments instanceof Map ? (Map) arguments : null;
                    if (map == null) {
                        result.error("WECHAT_ERROR", "缺少支付参数", null);
                        return;
                    }
                    WechatManager wechatManager = WechatManager.instance;
                    String payAppId = (String) map.get("appId");
                    if (payAppId == null) {
                        payAppId = "";
                    }
                    // A missing appId becomes an empty string, so getApi returns the cached client
                    // instead of creating one; if none is cached, the call fails as not installed.
                    IWXAPI api = wechatManager.getApi(context, payAppId);
                    if (api == null || !api.isWXAppInstalled()) {
                        result.error("WECHAT_NOT_INSTALLED", "未检测到微信，请先安装微信", null);
                        return;
                    }
                    // Any earlier pay call still waiting is answered as superseded (callback 2)
                    // before this Result takes its slot, so at most one pay Result waits at a
                    // time.
                    WechatManager.completePay(new WechatResultCallback(2));
                    WechatManager.payCallback = result;
                    PayReq payReq = new PayReq();
                    payReq.appId = (String) map.get("appId");
                    payReq.partnerId = (String) map.get("partnerId");
                    payReq.prepayId = (String) map.get("prepayId");
                    String packageValue = (String) map.get("packageValue");
                    // packageValue defaults to Sign=WXPay when the caller leaves it out; the other
                    // fields are copied as given, nulls included.
                    if (packageValue == null) {
                        packageValue = "Sign=WXPay";
                    }
                    payReq.packageValue = packageValue;
                    payReq.nonceStr = (String) map.get("nonceStr");
                    payReq.timeStamp = (String) map.get("timeStamp");
                    payReq.sign = (String) map.get("sign");
                    // If the SDK refuses the request, the Result just parked is answered with
                    // callback 3 and cleared; otherwise it waits for onResponse.
                    if (!api.sendReq(payReq)) {
                        WechatManager.completePay(new WechatResultCallback(3));
                        return;
                    }
                    return;
                }
                break;
            case 37185642:
                if (method.equals("isWechatInstalled")) {
                    String appId = (String) call.argument("appId");
                    if (appId == null) {
                        appId = "";
                    }
                    WechatManager wechatManager2 = WechatManager.instance;
                    IWXAPI api2 = wechatManager2.getApi(context, appId);
                    boolean installed = false;
                    // Answers false both when no client exists and when WeChat is not installed.
                    if (api2 != null && api2.isWXAppInstalled()) {
                        installed = true;
                    }
                    result.success(Boolean.valueOf(installed));
                    return;
                }
                break;
            case 103149417:
                if (method.equals("login")) {
                    String appId = (String) call.argument("appId");
                    if (appId == null) {
                        appId = "";
                    }
                    WechatManager wechatManager3 = WechatManager.instance;
                    IWXAPI api3 = wechatManager3.getApi(context, appId);
                    if (api3 == null || !api3.isWXAppInstalled()) {
                        result.error("WECHAT_NOT_INSTALLED", "未检测到微信，请先安装微信", null);
                        return;
                    }
                    // As with pay, a waiting login is first answered as superseded (callback 9).
                    WechatManager.completeLogin(new WechatResultCallback(9));
                    // Each login gets a fresh state: a random UUID with its four dashes removed,
                    // leaving 32 hex characters. onResponse compares this state with the reply's
                    // state and drops replies meant for older requests.
                    String uuid = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                    WechatManager.loginState = StringsKt.replace(uuid, "-", "", false);
                    WechatManager.loginCallback = result;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = WechatManager.loginState;
                    // A failed send answers with callback 1 and clears the slot.
                    if (!api3.sendReq(req)) {
                        WechatManager.completeLogin(new WechatResultCallback(1));
                        return;
                    }
                    return;
                }
                break;
        }
        // Reached by unknown names and by hash matches whose equals check fails.
        result.notImplemented();
    }
}

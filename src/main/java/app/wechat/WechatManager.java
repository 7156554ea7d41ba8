/*
 * Routes WeChat SDK replies back to the Flutter calls that are waiting on them.
 * WechatMethodHandler parks at most one login Result and one pay Result in the static slots.
 * onResponse turns each reply's type and error code into a callback, and completeLogin or
 * completePay empties the slot and posts that callback, with the Result, to the main thread.
 * getApi keeps one IWXAPI client for the current app id. All of this state is static and shared.
 */
package app.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WechatManager {
    public static IWXAPI api;
    public static MethodChannel.Result loginCallback;
    public static MethodChannel.Result payCallback;
    public static final WechatManager instance = new WechatManager();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String appId = "";
    public static String loginState = "";

    /**
     * The slot is emptied before posting, so a second reply finds null and is ignored; when no
     * Result is waiting, the callback never runs.
     */
    public static void completeLogin(Function1 callback) {
        MethodChannel.Result pending = loginCallback;
        if (pending != null) {
            loginCallback = null;
            mainHandler.post(new ReplyRunnable(callback, pending, 0));
        }
    }

    public static void completePay(Function1 callback) {
        MethodChannel.Result pending = payCallback;
        if (pending != null) {
            payCallback = null;
            mainHandler.post(new ReplyRunnable(callback, pending, 1));
        }
    }

    public static void onResponse(BaseResp baseResp) {
        int type = baseResp.getType();
        // Type 1 is taken as an auth reply and type 5 as a pay reply; any other type is only
        // logged.
        if (type == 1) {
            SendAuth.Resp resp = baseResp instanceof SendAuth.Resp ? (SendAuth.Resp) baseResp : null;
            if (resp == null) {
                completeLogin(new WechatResultCallback(0));
                return;
            } else if (!Intrinsics.areEqual(resp.state, loginState)) {
                // the reply does not belong to the login request that is waiting
                Log.w("WechatManager", "state 不匹配，丢弃这次授权回包");
                return;
            } else {
                int errCode = resp.errCode;
                // -4 answers with callback 6 (authorization refused) and -2 with callback 5 (login
                // cancelled); any other non-zero code passes the reply's errStr on through
                // WechatTask kind 1.
                if (errCode == -4) {
                    completeLogin(new WechatResultCallback(6));
                    return;
                } else if (errCode == -2) {
                    completeLogin(new WechatResultCallback(5));
                    return;
                } else if (errCode != 0) {
                    completeLogin(new WechatTask(resp, 1));
                    return;
                } else {
                    // errCode 0 still needs a non-empty code; a null or empty code is answered
                    // with callback 4.
                    String code = resp.code;
                    if (code != null && code.length() != 0) {
                        completeLogin(new WechatTask(code, 0));
                        return;
                    } else {
                        completeLogin(new WechatResultCallback(4));
                        return;
                    }
                }
            }
        } else if (type != 5) {
            androidx.datastore.preferences.protobuf.f_2.x("忽略未关注的回包 type=", baseResp.getType(), "WechatManager");
        } else if (baseResp.errCode == -2) {
            completePay(new WechatResultCallback(8));
        } else if (baseResp.errCode != 0) {
            completePay(new WechatTask(baseResp, 2));
        } else {
            completePay(new WechatResultCallback(7));
        }
    }

    /**
     * An empty id returns the cached client, which may be null. A different id replaces the
     * client: after id A, a call with id B creates and registers a fresh client for B, and later
     * calls with B reuse it.
     */
    public final synchronized IWXAPI getApi(Context context, String appIdFromDart) {
        Intrinsics.checkNotNullParameter(appIdFromDart, "appIdFromDart");
        if (appIdFromDart.length() == 0) {
            return api;
        }
        if (api == null || !Intrinsics.areEqual(appId, appIdFromDart)) {
            appId = appIdFromDart;
            IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            createWXAPI.registerApp(appId);
            api = createWXAPI;
        }
        return api;
    }
}

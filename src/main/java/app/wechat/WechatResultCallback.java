/*
 * Function1 whose type chooses what it does. Cases 0 through 9 each end a MethodChannel.Result and
 * return Unit: 7 with success(true), the rest with a fixed error code and message. Cases 10 and 11
 * ignore a Resources argument and return false or true. Case 12 narrows a coroutine context
 * element. Any other type returns a fixed value. WechatManager and WechatMethodHandler pick the
 * type that names each outcome.
 */
package app.wechat;

import android.content.res.Resources;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class WechatResultCallback implements Function1<Object, Object> {
    public final int type;

    public WechatResultCallback(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                // Every Result case rejects a null argument through checkNotNullParameter before
                // answering.
                Intrinsics.checkNotNullParameter(result, "it");
                // Used by onResponse when an auth-type reply is not a SendAuth.Resp.
                result.error("WECHAT_ERROR", "微信返回了无法识别的授权结果", null);
                return Unit.INSTANCE;
            }
            case 1: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Login request that sendReq refused.
                result.error("WECHAT_ERROR", "拉起微信授权失败", null);
                return Unit.INSTANCE;
            }
            case 2: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // An earlier pay call replaced by a new one is reported as a user cancel.
                result.error("USER_CANCELLED", "已被新的支付请求取代", null);
                return Unit.INSTANCE;
            }
            case 3: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Pay request that sendReq refused.
                result.error("WECHAT_ERROR", "拉起微信支付失败", null);
                return Unit.INSTANCE;
            }
            case 4: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Auth reply with errCode 0 but a null or empty code.
                result.error("WECHAT_ERROR", "微信未返回授权码", null);
                return Unit.INSTANCE;
            }
            case 5: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Auth reply with errCode -2.
                result.error("USER_CANCELLED", "已取消微信登录", null);
                return Unit.INSTANCE;
            }
            case 6: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Auth reply with errCode -4.
                result.error("USER_CANCELLED", "已拒绝授权", null);
                return Unit.INSTANCE;
            }
            case 7: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // The only success case: a pay reply with errCode 0 answers true.
                result.success(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 8: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // Pay reply with errCode -2.
                result.error("USER_CANCELLED", "已取消支付", null);
                return Unit.INSTANCE;
            }
            case 9: {
                MethodChannel.Result result = (MethodChannel.Result) obj;
                Intrinsics.checkNotNullParameter(result, "it");
                // An earlier login call replaced by a new one.
                result.error("USER_CANCELLED", "已被新的登录请求取代", null);
                return Unit.INSTANCE;
            }
            case 10:
                // Cases 10 and 11 only null-check their Resources argument before returning a
                // constant.
                Intrinsics.checkNotNullParameter((Resources) obj, "<unused var>");
                return Boolean.FALSE;
            case 11:
                Intrinsics.checkNotNullParameter((Resources) obj, "<unused var>");
                return Boolean.TRUE;
            case 12: {
                // 12 narrows the element to CoroutineDispatcher, or null when it is another kind.
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            }
            default: {
                // Any other type casts the argument to Void, so only null passes, and returns a
                // fixed value.
                Void ignored = (Void) obj;
                return v0.g_2.b;
            }
        }
    }
}

package app.wechat;

import android.content.res.Resources;

import e8.r;

/**
 * Fixed outcomes selected by type; codes 0 to 9 each settle one pending result.
 */
public final class WechatResultCallback implements u7.l_2 {
    public final int type;

    public WechatResultCallback(int type) {
        this.type = type;
    }

    @Override
    public final Object j(Object obj) {
        // 0 unreadable auth reply, 1 login send failed, 2 pay superseded, 3 pay send failed, 4
        // empty code, 5 login cancelled, 6 auth denied, 7 pay success, 8 pay cancelled, 9 login
        // superseded.
        switch (this.type) {
            case 0: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("WECHAT_ERROR", "微信返回了无法识别的授权结果", null);
                return i7.i_2.a;
            }
            case 1: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("WECHAT_ERROR", "拉起微信授权失败", null);
                return i7.i_2.a;
            }
            case 2: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("USER_CANCELLED", "已被新的支付请求取代", null);
                return i7.i_2.a;
            }
            case 3: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("WECHAT_ERROR", "拉起微信支付失败", null);
                return i7.i_2.a;
            }
            case 4: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("WECHAT_ERROR", "微信未返回授权码", null);
                return i7.i_2.a;
            }
            case 5: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("USER_CANCELLED", "已取消微信登录", null);
                return i7.i_2.a;
            }
            case 6: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("USER_CANCELLED", "已拒绝授权", null);
                return i7.i_2.a;
            }
            case 7: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                // Pay success sends true, the only code here that answers with a value.
                result.c(Boolean.TRUE);
                return i7.i_2.a;
            }
            case 8: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("USER_CANCELLED", "已取消支付", null);
                return i7.i_2.a;
            }
            case 9: {
                y6.o_2 result = (y6.o_2) obj;
                v7.g_2.e(result, "it");
                result.b("USER_CANCELLED", "已被新的登录请求取代", null);
                return i7.i_2.a;
            }
            // 10 and 11 ignore the resources and return a fixed false or true.
            case 10:
                v7.g_2.e((Resources) obj, "<unused var>");
                return Boolean.FALSE;
            case 11:
                v7.g_2.e((Resources) obj, "<unused var>");
                return Boolean.TRUE;
            case 12: {
                // 12 narrows the element to r, or null when it is another kind.
                l7.f_2 element = (l7.f_2) obj;
                return element instanceof r ? (r) element : null;
            }
            default: {
                // Any other type ignores its argument and returns v0.g_2.b.
                Void ignored = (Void) obj;
                return v0.g_2.b;
            }
        }
    }
}

/*
 * Robolectric tests of the app/wechat channel, driven through Reply. A request is read from the
 * extras of the next started activity, and WeChat's answer is played by creating a wxapi activity
 * with a response bundle. The tests pin install detection, the state check on login replies, the
 * error codes and texts, and that a new login or pay cancels the pending one.
 */
package com.alan.sortwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import app.wechat.WechatManager;
import com.alan.sortwise.wxapi.WXEntryActivity;
import com.alan.sortwise.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WechatChannelTest {
    private static final Map<String, String> APP = Map.of("appId", "wx1");
    private static final Map<String, String> PAY = Map.of("appId", "wx1", "partnerId", "p1", "prepayId", "pp1",
            "nonceStr", "n1", "timeStamp", "1700000000", "sign", "s1");
    private DartExecutor dart;

    @Before
    public void start() {
        // The field is static and outlives a test, so it is cleared before each start.
        WechatManager.api = null;
        dart = Reply.start();
    }

    private Reply call(String method, Object args) {
        return Reply.call(dart, "app/wechat", method, args);
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the next
     * request; with none started it returns null and this throws.
     */
    private static Bundle sent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras();
    }

    /**
     * Plays WeChat answering: the response goes into a bundle, the wxapi activity is built with it
     * as extras, and the looper is idled so the answer reaches the waiting Reply.
     */
    private static void reply(Class<? extends Activity> to, BaseResp resp, int errCode, String errStr) {
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Robolectric.buildActivity(to, new Intent().putExtras(extras)).setup();
        Reply.idle();
    }

    /**
     * A login reply with the given state; only one matching the pending request's state answers
     * it.
     */
    private static void auth(String state, int errCode, String errStr, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = state;
        resp.code = code;
        reply(WXEntryActivity.class, resp, errCode, errStr);
    }

    @Test
    public void installedFollowsThePackageAndUnknownMethodsAreNotImplemented() {
        assertEquals("success:false", call("isWechatInstalled", APP).last);
        Reply.install("com.tencent.mm");
        assertEquals("success:true", call("isWechatInstalled", APP).last);
        assertEquals("notImplemented", call("share", APP).last);
    }

    @Test
    public void loginAnswersTheCodeOfTheReplyCarryingItsState() {
        Reply.install("com.tencent.mm");
        Reply login = call("login", APP);
        Bundle req = sent();
        assertEquals("snsapi_userinfo", req.getString("scope"));
        String state = req.getString("state");
        // 32 hex digits, which is 128 bits; only the shape is checked.
        assertTrue(state.matches("[0-9a-f]{32}"));
        auth("another", 0, null, "C0");
        assertNull(login.last);
        auth(state, 0, null, "C1");
        assertEquals("success:C1", login.last);
    }

    @Test
    public void loginErrors() {
        assertEquals("error:WECHAT_NOT_INSTALLED:未检测到微信，请先安装微信", call("login", APP).last);
        Reply.install("com.tencent.mm");
        Reply first = call("login", APP);
        // The second login answers the first as cancelled, so one login waits at a time.
        call("login", APP);
        assertEquals("error:USER_CANCELLED:已被新的登录请求取代", first.last);
        // Rows are errCode, errStr, code and the expected code:message; -2 and -4 give
        // USER_CANCELLED, other nonzero codes WECHAT_ERROR with errStr or a default text, and 0
        // with an empty code is still an error.
        Object[][] cases = {{-2, null, "C", "USER_CANCELLED:已取消微信登录"}, {-4, null, "C", "USER_CANCELLED:已拒绝授权"},
                {-1, "boom", "C", "WECHAT_ERROR:boom"}, {-1, null, "C", "WECHAT_ERROR:微信登录失败"},
                {0, null, "", "WECHAT_ERROR:微信未返回授权码"}};
        for (Object[] c : cases) {
            Reply login = call("login", APP);
            auth(WechatManager.loginState, (Integer) c[0], (String) c[1], (String) c[2]);
            assertEquals("error:" + c[3], login.last);
        }
    }

    @Test
    public void payAnswersTrueWhenPaid() {
        Reply.install("com.tencent.mm");
        Reply pay = call("pay", PAY);
        Bundle req = sent();
        assertEquals("pp1", req.getString("prepayId"));
        // PAY has no packageValue, so Sign=WXPay is set on the app's side.
        assertEquals("Sign=WXPay", req.getString("packageValue"));
        reply(WXPayEntryActivity.class, new PayResp(), 0, null);
        assertEquals("success:true", pay.last);
    }

    @Test
    public void payErrors() {
        // A string instead of a map fails as missing parameters, ahead of the install check.
        assertEquals("error:WECHAT_ERROR:缺少支付参数", call("pay", "pp1").last);
        assertEquals("error:WECHAT_NOT_INSTALLED:未检测到微信，请先安装微信", call("pay", PAY).last);
        Reply.install("com.tencent.mm");
        Reply first = call("pay", PAY);
        call("pay", PAY);
        assertEquals("error:USER_CANCELLED:已被新的支付请求取代", first.last);
        // Same mapping for pay: -2 cancels, and other nonzero codes give WECHAT_ERROR with errStr
        // or a default text.
        Object[][] cases = {{-2, null, "USER_CANCELLED:已取消支付"}, {-1, "boom", "WECHAT_ERROR:boom"},
                {-1, null, "WECHAT_ERROR:微信支付失败"}};
        for (Object[] c : cases) {
            Reply pay = call("pay", PAY);
            reply(WXPayEntryActivity.class, new PayResp(), (Integer) c[0], (String) c[1]);
            assertEquals("error:" + c[2], pay.last);
        }
    }
}

/*
 * Boots MainActivity under Robolectric and registers Dart-side handlers on the app/wechat and
 * app/billing channels that print each call the app makes to Dart. It then replays a script file.
 * Each line either changes the host (installs a package, adds a store product), advances the main
 * looper, injects a WeChat response, or sends a method call into the app as Dart would. After
 * every line, idle runs the looper and keeps the extras of any activity the app started, and
 * wechatReply later echoes that request's state back.
 */
package com.alan.sortwise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import com.alan.sortwise.wxapi.WXEntryActivity;
import com.alan.sortwise.wxapi.WXPayEntryActivity;
import com.android.billingclient.api.PlayStore;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric and plays the Dart side and WeChat's side from the file named by
 * -Dexample=FILE, one line at a time (see README). Prints every reply and every call back to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Extras of the most recent activity the app started; it starts empty, so an auth reply sent
     * before any request carries a null state.
     */
    private Bundle lastRequest = new Bundle();

    @Test
    public void run() throws Exception {
        // setup() drives the activity through create, start and resume, so its Flutter engine and
        // channel handlers exist before the first script line.
        DartExecutor dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        for (String channel : new String[] {"app/wechat", "app/billing"}) {
            dart.setDartHandler(channel, (call, result) ->
                    System.out.println("  to Dart: " + channel + " " + call.method + " " + call.arguments));
        }
        // Drains work posted during startup and records any request already sent to WeChat before
        // the script begins.
        idle(Duration.ZERO);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("example")))) {
            // startsWith is checked on the untrimmed line, so a line with spaces before the # is
            // still run.
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // At most three words, so the third keeps its spaces: "app/billing buy {"id": "x"}"
            // gives channel, method and the whole JSON text.
            String[] w = line.trim().split("\\s+", 3);
            switch (w[0]) {
                case "install":
                    PackageInfo info = new PackageInfo();
                    info.packageName = w[1];
                    shadowOf(app.getPackageManager()).installPackage(info);
                    break;
                case "store-product":
                    String[] p = w[2].split("\\s+");
                    // The second of the three extra words must parse as a long, or a
                    // NumberFormatException ends the run.
                    PlayStore.addProduct(w[1], p[0], Long.parseLong(p[1]), p[2]);
                    break;
                case "wait":
                    // Advances the looper clock by that many milliseconds, running tasks posted
                    // with delays up to then.
                    idle(Duration.ofMillis(Long.parseLong(w[1])));
                    break;
                case "wechat-reply":
                    // With no further words the error code defaults to 0.
                    wechatReply(w[1], w.length > 2 ? w[2].split("\\s+") : new String[] {"0"});
                    break;
                default:
                    // Any other first word is a channel name; with no third word the arguments are
                    // null, otherwise the JSON is converted, e.g. {"a":[1,null]} becomes a map
                    // holding a list [1, null].
                    Object args = w.length > 2 ? plain(new JSONTokener(w[2]).nextValue()) : null;
                    dart.callFromDart(w[0], new MethodCall(w[1], args), new Printer());
            }
            // Runs whatever the line triggered before reading the next one, so output follows
            // script order.
            idle(Duration.ZERO);
        }
    }

    /** WeChat answers the last request: "auth ERRCODE [CODE]" or "pay ERRCODE" (it never pays here). */
    private void wechatReply(String kind, String[] args) {
        int errCode = Integer.parseInt(args[0]);
        BaseResp resp;
        Class<? extends Activity> to;
        if (kind.equals("auth")) {
            SendAuth.Resp auth = new SendAuth.Resp();
            // Returns the state from the app's last request so the app can match the response to
            // it.
            auth.state = lastRequest.getString("state");
            // With no code word the auth code is an empty string.
            auth.code = args.length > 1 ? args[1] : "";
            resp = auth;
            to = WXEntryActivity.class;
        } else if (errCode == 0) {
            System.out.println("  WeChat can't pay on this host");
            return;
        } else {
            resp = new PayResp();
            to = WXPayEntryActivity.class;
        }
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // Serializes the response into extras, the form the entry activity reads it from when
        // launched.
        resp.toBundle(extras);
        Robolectric.buildActivity(to, new Intent().putExtras(extras)).setup();
    }

    /** Lets the main looper run for the given time, noting any request the app sent to WeChat. */
    private void idle(Duration time) {
        // idleFor advances the clock and runs due tasks; Duration.ZERO runs only tasks already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Every started activity is treated as a WeChat request; the last one drained becomes
        // lastRequest, and getInt gives 0 when no type is set.
        for (Intent sent; (sent = shadowOf(app).getNextStartedActivity()) != null; ) {
            lastRequest = sent.getExtras();
            System.out.println("  to WeChat: request type " + lastRequest.getInt("type"));
        }
    }

    /** JSON values as the Flutter codec would hand them over: maps, lists, strings, numbers. */
    private static Object plain(Object json) throws Exception {
        // Recurses so nested objects and arrays convert too; LinkedHashMap keeps the order keys()
        // yields.
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; strings, numbers and booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * Receives the outcome of each call sent into the app and prints whichever of the three
     * results the handler reports.
     */
    private static final class Printer implements MethodChannel.Result {
        @Override public void success(Object result) { System.out.println("  reply: success(" + result + ")"); }
        @Override public void error(String code, String message, Object details) {
            System.out.println("  reply: error(" + code + ", " + message + ", " + details + ")");
        }
        @Override public void notImplemented() { System.out.println("  reply: notImplemented"); }
    }
}

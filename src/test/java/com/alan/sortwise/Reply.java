/*
 * Helpers that let a Robolectric test act as the Dart side of a Flutter channel. start builds
 * MainActivity and returns its engine's executor. call passes one method call on a channel and
 * returns its Reply. install makes a package visible to the package manager, and idle runs posted
 * main-looper work so answers arrive before asserts.
 */
package com.alan.sortwise;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Dart side's view of one call: its last answer as text. */
final class Reply implements MethodChannel.Result {
    /**
     * Null until an answer arrives; each later answer overwrites it, so a test sees only the
     * newest.
     */
    String last;

    @Override public void success(Object result) { last = "success:" + result; }
    @Override public void error(String code, String message, Object details) { last = "error:" + code + ":" + message; }
    @Override public void notImplemented() { last = "notImplemented"; }

    static DartExecutor start() {
        DartExecutor dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        idle();
        return dart;
    }

    static Reply call(DartExecutor dart, String channel, String method, Object args) {
        Reply reply = new Reply();
        dart.callFromDart(channel, new MethodCall(method, args), reply);
        idle();
        return reply;
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

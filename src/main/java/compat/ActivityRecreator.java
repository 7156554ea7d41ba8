/*
 * Looks up hidden members once, at class load, through reflection. Any lookup that throws leaves
 * its field null rather than failing initialisation. RecreateWatcher uses these values to read an
 * activity's token and thread and to post the thread's stop call on the main looper.
 */
package compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflected hooks for recreating an activity before API 28; each is null when this release lacks
 * it. tokenMap and recordMap read an activity's token and activity thread.
 */
public final class ActivityRecreator {
    /**
     * Bound to the main looper, so posted stops run on the thread that drives activity lifecycles.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Field tokenMap = field("mToken");
    public static final Field recordMap = field("mMainThread");
    /**
     * This is the three-argument form; RecreateWatcher tries it first and falls back to
     * legacyStopHook.
     */
    public static final Method stopHook = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method legacyStopHook = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only on API 26 and 27; on every other release this stays null without any lookup.
     */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreator() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}

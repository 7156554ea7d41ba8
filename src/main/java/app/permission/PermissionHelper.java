/*
 * Wraps the runtime permission calls so that "android.permission.POST_NOTIFICATIONS" is handled
 * separately below API 33. On those releases it is never checked, requested or given a rationale
 * through the platform, and its check is answered from whether notifications are enabled.
 * checkSelfPermission, requestPermissionsCompat and shouldShowRequestPermissionRationale each
 * apply that rule. registerReceiverCompat only picks the receiver flag by release. Every method is
 * static and none keeps state.
 */
package app.permission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.f_2;

import compat.NotificationHelper;
import compat.PermissionRequestHost;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionHelper {

    /**
     * Returns 0 or -1, the values of PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED. A
     * null permission fails here instead of reaching the platform check.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Before API 33 the notification permission follows whether notifications are enabled
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return new NotificationHelper(context).manager.areNotificationsEnabled() ? 0 : -1;
        }
        // Checks against this process's own pid and uid, so the answer is for the calling app.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * The null scheduler makes the receiver run on the main thread. From API 33 the flag is 2,
     * Context.RECEIVER_EXPORTED, and below that it is 0.
     */
    public static Intent registerReceiverCompat(Activity activity, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission) {
        if (Build.VERSION.SDK_INT >= 33) {
            return activity.registerReceiver(receiver, filter, broadcastPermission, null, 2);
        }
        return activity.registerReceiver(receiver, filter, broadcastPermission, null, 0);
    }

    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        // Collects the indexes of the entries to drop, not their strings, so each duplicate
        // notification entry is counted and removed.
        HashSet hashSet = new HashSet();
        for (int index = 0; index < permissions.length; index++) {
            if (TextUtils.isEmpty(permissions[index])) {
                // A single null or empty entry rejects the whole request before anything is sent.
                throw new IllegalArgumentException(f_2.o(new StringBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"));
            }
            if (Build.VERSION.SDK_INT < 33) {
                if (TextUtils.equals("android.permission.POST_NOTIFICATIONS", permissions[index])) {
                    hashSet.add(Integer.valueOf(index));
                }
            }
        }
        int size = hashSet.size();
        // Leave out the notification permission where it cannot be requested at runtime
        String[] filtered = size > 0 ? new String[permissions.length - size] : permissions;
        if (size > 0) {
            // If every entry was the notification permission, requestPermissions is never called.
            // For example, a one-element array holding only that permission on API 32 returns
            // here.
            if (size == permissions.length) {
                return;
            }
            // Copies the kept entries in their original order. For example, [CAMERA,
            // POST_NOTIFICATIONS, RECORD_AUDIO] on API 32 becomes [CAMERA, RECORD_AUDIO].
            int next = 0;
            for (int index = 0; index < permissions.length; index++) {
                if (!hashSet.contains(Integer.valueOf(index))) {
                    filtered[next] = permissions[index];
                    next++;
                }
            }
        }
        // An activity implementing PermissionRequestHost checks the request code before the
        // request goes out.
        if (activity instanceof PermissionRequestHost) {
            ((PermissionRequestHost) activity).validateRequestPermissionsRequestCode(requestCode);
        }
        activity.requestPermissions(filtered, requestCode);
    }

    /**
     * Below API 33 the notification permission returns false without asking the platform.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return false;
        }
        if (sdk >= 32) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        // When reflection finds no such method, access is denied or the call throws, execution
        // drops through to the activity's own answer at the end.
        if (sdk == 31) {
            // On API 31 the answer is taken from the package manager when it offers the method
            try {
                PackageManager packageManager = activity.getApplication().getPackageManager();
                Boolean bool = (Boolean) PackageManager.class.getMethod("shouldShowRequestPermissionRationale", String.class).invoke(packageManager, permission);
                return bool.booleanValue();
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

/*
 * Exercises PermissionHelper's compatibility wrappers under Robolectric, faking older platform
 * levels by overwriting Build.VERSION.SDK_INT through reflection. Results are read back through
 * Robolectric shadows: the activity's last permission request, the application's granted
 * permissions and registered receivers, and the notification manager's enabled flag.
 */
package app.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * JUnit builds a new instance per test, so each test gets a freshly created and set-up
     * activity and its application.
     */
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    final Application app = act.getApplication();

    /**
     * SDK_INT is a static field, so the new level stays in effect for every later call until it is
     * written again.
     */
    static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /**
     * Resets the level after each test so a lowered value such as 30 or 31 does not carry into the
     * next test.
     */
    @After
    public void restore() {
        sdk(35);
    }

    /**
     * Returns what the activity shadow last recorded, that is, the list PermissionHelper actually
     * passed on with request code 7; if no new request is issued, the earlier one is returned.
     */
    String[] request(String... permissions) {
        PermissionHelper.requestPermissionsCompat(act, permissions, 7);
        return shadowOf(act).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void checkAndRequest() {
        // -1 and 0 are the platform's denied and granted results for a permission check.
        assertEquals(-1, PermissionHelper.checkSelfPermission(app, CAMERA));
        shadowOf(app).grantPermissions(CAMERA);
        assertEquals(0, PermissionHelper.checkSelfPermission(app, CAMERA));
        assertArrayEquals(new String[] {CAMERA, POST_NOTIFICATIONS}, request(CAMERA, POST_NOTIFICATIONS));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> request("", CAMERA));
        assertEquals("Permission request for permissions [, android.permission.CAMERA] must not contain null or empty values", e.getMessage());
        // At level 30, with notifications turned off, POST_NOTIFICATIONS reports denied and is
        // dropped from requests.
        sdk(30);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(-1, PermissionHelper.checkSelfPermission(app, POST_NOTIFICATIONS));
        assertArrayEquals(new String[] {CAMERA}, request(POST_NOTIFICATIONS, CAMERA));
        // The recorded request is still the earlier {CAMERA} one, so a list that filters down to
        // nothing issues no new request.
        assertArrayEquals(new String[] {CAMERA}, request(POST_NOTIFICATIONS));
    }

    @Test
    public void rationaleAndReceiver() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertTrue(PermissionHelper.shouldShowRequestPermissionRationale(act, CAMERA));
        BroadcastReceiver r = new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {}
        };
        PermissionHelper.registerReceiverCompat(act, r, new IntentFilter("a"), null);
        // Receivers are registered once before and once after dropping to level 31, and their
        // stored flags differ: 2 for the first, 0 for the second.
        sdk(31);
        assertTrue(PermissionHelper.shouldShowRequestPermissionRationale(act, CAMERA));
        // At level 31 the rationale check for POST_NOTIFICATIONS answers false while CAMERA still
        // answers true.
        assertFalse(PermissionHelper.shouldShowRequestPermissionRationale(act, POST_NOTIFICATIONS));
        PermissionHelper.registerReceiverCompat(act, r, new IntentFilter("b"), null);
        assertEquals(2, shadowOf(app).getRegisteredReceivers().get(0).flags);
        assertEquals(0, shadowOf(app).getRegisteredReceivers().get(1).flags);
    }
}

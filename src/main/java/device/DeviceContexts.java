/*
 * Static pass-throughs to the Context device-id methods. Both exist only from API 34, so callers
 * must check the release before calling.
 */
package device;

import android.content.Context;

/** Device-id calls of API 34. */
public final class DeviceContexts {
    private DeviceContexts() {
    }

    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }

    public static Context createDeviceContext(Context context, int deviceId) {
        return context.createDeviceContext(deviceId);
    }
}

/*
 * Swaps any Context for its application context while keeping two per-caller properties, each
 * applied only on API levels that have it and only when it differs from the application context's
 * own value. Device id is handled before attribution tag, so the attribution wrapper is built on
 * the device-adjusted context and both properties survive.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

import attribution.AttributionContexts;
import device.DeviceContexts;

public abstract class ContextHelper {

    // Returns the application context carrying the caller's device id and attribution tag.
    public static Context createCompatContext(Context context) {
        Context applicationContext;
        int deviceId;
        applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 34) {
            deviceId = DeviceContexts.getDeviceId(context);
            if (deviceId != DeviceContexts.getDeviceId(applicationContext)) {
                applicationContext = DeviceContexts.createDeviceContext(applicationContext, deviceId);
            }
        }
        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = AttributionContexts.getAttributionTag(context);
            // Objects.equals treats two null tags as equal, so an untagged caller causes no
            // rewrap.
            if (!Objects.equals(attributionTag, AttributionContexts.getAttributionTag(applicationContext))) {
                applicationContext = AttributionContexts.createAttributionContext(applicationContext, attributionTag);
            }
        }
        return applicationContext;
    }
}

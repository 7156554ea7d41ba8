/*
 * Maps the four Surface rotation constants to whole degrees; any other int, including a degree
 * value such as 90, is rejected with IllegalArgumentException.
 */
package app.core;

import android.view.Surface;

/** Camera orientation helpers. */
public final class CameraOrientationUtil {
    private CameraOrientationUtil() {
    }

    /** Surface.ROTATION_0..270 to 0, 90, 180, 270. */
    public static int surfaceRotationToDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }
}

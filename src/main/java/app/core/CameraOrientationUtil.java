package app.core;

/** Camera orientation helpers. */
public final class CameraOrientationUtil {
    private CameraOrientationUtil() {
    }

    /** Surface.ROTATION_0..270 to 0, 90, 180, 270. */
    public static int surfaceRotationToDegrees(int rotation) {
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }
}

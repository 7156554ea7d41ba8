package app.core;

/** Camera orientation helpers (CameraOrientationUtil). */
public final class x2_2 {
    private x2_2() {
    }

    /** surfaceRotationToDegrees: Surface.ROTATION_0..270 to 0, 90, 180, 270. */
    public static int b(int rotation) {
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

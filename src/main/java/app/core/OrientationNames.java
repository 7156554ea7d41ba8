package app.core;

import androidx.fragment.app.g0_2;
import checks.NullChecks;
import orientation.DeviceOrientation;

public abstract class OrientationNames {

    /**
     * Returns the constant's name for the four known orientations; any other value throws g0_2.
     */
    public static final String orientationName(DeviceOrientation orientation) {
        NullChecks.checkParameter(orientation, "<this>");
        switch (orientation) {
            case PORTRAIT_UP: return "PORTRAIT_UP";
            case PORTRAIT_DOWN: return "PORTRAIT_DOWN";
            case LANDSCAPE_LEFT: return "LANDSCAPE_LEFT";
            case LANDSCAPE_RIGHT: return "LANDSCAPE_RIGHT";
            default:
                throw new g0_2();
        }
    }
}

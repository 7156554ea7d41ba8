/*
 * Gives each of the four DeviceOrientation values a fixed string equal to its constant name.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import orientation.DeviceOrientation;

public abstract class OrientationNames {

    /**
     * Returns the constant's name for the four known orientations; any other value throws NoWhenBranchMatchedException.
     */
    public static final String orientationName(DeviceOrientation orientation) {
        // A null orientation is rejected here by Kotlin's parameter check before the switch is
        // reached.
        Intrinsics.checkNotNullParameter(orientation, "<this>");
        switch (orientation) {
            case PORTRAIT_UP: return "PORTRAIT_UP";
            case PORTRAIT_DOWN: return "PORTRAIT_DOWN";
            case LANDSCAPE_LEFT: return "LANDSCAPE_LEFT";
            case LANDSCAPE_RIGHT: return "LANDSCAPE_RIGHT";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

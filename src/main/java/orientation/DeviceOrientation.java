/*
 * Four ways a device can be held: two portrait and two landscape.
 */
package orientation;

public enum DeviceOrientation {
    PORTRAIT_UP,
    PORTRAIT_DOWN,
    LANDSCAPE_LEFT,
    LANDSCAPE_RIGHT
}

package core;

/** Fails a camera control request that can no longer finish. */
public final class CameraControlException extends Exception {
    public CameraControlException(String message) {
        super(message);
    }
}

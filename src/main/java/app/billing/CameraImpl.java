package app.billing;

/**
 * A camera's open state. It opens when the camera registry allows (openAllowed), and reapplies its
 * capture session when its control asks.
 */
public final class CameraImpl implements Camera2CameraControlImpl.UpdateCallback {
    public volatile CameraInternalState state = CameraInternalState.INITIALIZED;
    public boolean keepOpen;
    public boolean openAllowed = true;
    public int sessionUpdates;

    /** Opens the device if the registry allows it, else waits in PENDING_OPEN. */
    public void tryReopen(boolean fromScheduledReopen) {
        state = openAllowed ? CameraInternalState.OPENING : CameraInternalState.PENDING_OPEN;
    }

    /** Called when keepOpen turns on while waiting: opens the device whether or not the registry allows it. */
    public void attemptCloseInternal(boolean fromScheduledReopen) {
        state = CameraInternalState.OPENING;
    }

    /** Configures the capture session on the opened device. */
    public void open() {
        state = CameraInternalState.CONFIGURED;
        sessionUpdates++;
    }

    @Override
    public void onCameraControlUpdateSessionConfig() {
        sessionUpdates++;
    }
}

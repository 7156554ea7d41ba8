/*
 * Holds the state that this package's camera control tasks share: the active and pending flags,
 * the completer waiting on the latest options update, and the executor those tasks run on.
 */
package camera.control;

import app.billing.Camera2CameraControlImpl;

import concurrent.Completer;

import executors.CameraExecutor;

public final class Camera2ControlState {
    public final Camera2CameraControlImpl camera;
    public Completer completer;
    public final CameraExecutor executor;
    public final Object lock = new Object();
    public OptionsBuilder pendingOptions = new OptionsBuilder(3);
    public boolean active = false;
    public boolean pending = false;

    public Camera2ControlState(Camera2CameraControlImpl camera2CameraControl, CameraExecutor executor) {
        this.camera = camera2CameraControl;
        this.executor = executor;
    }

}

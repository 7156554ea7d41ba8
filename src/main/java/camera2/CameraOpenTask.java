package camera2;

import app.billing.CameraImpl;

/** Told when a camera may open (ActionRunnable mode 13). */
public final class CameraOpenTask {
    public final CameraImpl camera;

    public CameraOpenTask(CameraImpl camera) {
        this.camera = camera;
    }
}

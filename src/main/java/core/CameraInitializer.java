package core;

import java.util.concurrent.Executor;

/** Starts the camera system on its executor; cameraIds holds the cameras found once it is up. */
public final class CameraInitializer {
    public final Executor executor;
    public volatile String[] cameraIds;

    public CameraInitializer(Executor executor) {
        this.executor = executor;
    }
}

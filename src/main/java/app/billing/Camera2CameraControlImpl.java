package app.billing;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

/** A camera's control: session updates run on executor and are numbered. */
public final class Camera2CameraControlImpl {
    /** The camera side, which reapplies its session config when asked. */
    public interface UpdateCallback {
        void onCameraControlUpdateSessionConfig();
    }

    public final Executor executor;
    public final UpdateCallback callback;
    public final AtomicLong nextSessionUpdateId = new AtomicLong();
    public long currentSessionUpdateId = -1;

    public Camera2CameraControlImpl(Executor executor, UpdateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /** Takes the next update id, has the camera reapply its session and returns the id. */
    public long updateSessionConfigSynchronous() {
        currentSessionUpdateId = nextSessionUpdateId.getAndIncrement();
        callback.onCameraControlUpdateSessionConfig();
        return currentSessionUpdateId;
    }
}

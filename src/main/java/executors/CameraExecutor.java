package executors;

import camera.control.ActionRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import serial.SerialExecutor;

/** The camera executor: tasks run one at a time in submission order. */
public final class CameraExecutor implements Executor {
    private final SerialExecutor serial;

    /** One camera thread at camera priority (ActionRunnable mode 3). */
    public CameraExecutor() {
        this(Executors.newSingleThreadExecutor(task -> new Thread(new ActionRunnable(task, 3), "camera")));
    }

    public CameraExecutor(Executor delegate) {
        serial = new SerialExecutor(delegate);
    }

    @Override
    public void execute(Runnable task) {
        serial.execute(task);
    }
}

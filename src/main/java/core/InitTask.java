/*
 * Each run asks the CameraManager for its camera ids, stores them on the initializer and completes
 * with null. On any exception it queues a new InitTask with attempt plus one and the same
 * completer and startMs. Retries are executed at once, with no delay between them.
 */
package core;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import concurrent.Completer;
import java.util.concurrent.Executor;

/**
 * One attempt to start the camera system: lists the cameras, then completes the completer. A
 * failed attempt is tried again on the executor until RETRY_TIMEOUT_MS after startMs.
 */
public final class InitTask implements Runnable {
    static final long RETRY_TIMEOUT_MS = 2500;

    public final CameraInitializer initializer;
    public final Context context;
    public final Executor executor;
    public final int attempt;
    public final Completer completer;
    /**
     * This is passed unchanged to every retry, so the window is measured from the first attempt.
     */
    public final long startMs;

    public InitTask(CameraInitializer initializer, Context context, Executor executor, int attempt, Completer completer, long startMs) {
        this.initializer = initializer;
        this.context = context;
        this.executor = executor;
        this.attempt = attempt;
        this.completer = completer;
        this.startMs = startMs;
    }

    @Override
    public void run() {
        try {
            initializer.cameraIds = context.getSystemService(CameraManager.class).getCameraIdList();
            completer.set(null);
        } catch (Exception e) {
            // Example: with startMs 1000, a failure at 3400 gives 2400 < 2500 and is retried,
            // while a failure at 3600 fails the completer with that exception.
            if (SystemClock.elapsedRealtime() - startMs < RETRY_TIMEOUT_MS) {
                executor.execute(new InitTask(initializer, context, executor, attempt + 1, completer, startMs));
            } else {
                completer.setException(e);
            }
        }
    }
}

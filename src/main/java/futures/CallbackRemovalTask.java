/*
 * Removes a recreate watcher from the application's activity lifecycle callbacks when run.
 */
package futures;

import android.app.Application;

import compat.RecreateWatcher;

/** Mode 1: unregisters the recreate watcher from the application. */
public final class CallbackRemovalTask implements Runnable {
    public final Application application;
    public final RecreateWatcher watcher;
    public final int mode;

    public CallbackRemovalTask(Application application, RecreateWatcher watcher, int mode) {
        this.application = application;
        this.watcher = watcher;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Removal works on the instance passed in, so it must be the same watcher object that was
        // registered.
        application.unregisterActivityLifecycleCallbacks(watcher);
    }
}

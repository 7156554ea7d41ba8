package compat;

/** Mode 1: marks token as the one the watcher is recreating. */
public final class RecreatingTokenSetter implements Runnable {
    public final Object watcher;
    public final Object token;
    public final int mode;

    public RecreatingTokenSetter(Object watcher, Object token, int mode) {
        this.watcher = watcher;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public void run() {
        ((RecreateWatcher) watcher).currentlyRecreatingToken = token;
    }
}

package com.google.android.gms.internal.play_billing;

import compat.RecreateWatcher;

/** Mode 1: marks token as the one the watcher a is recreating. */
public final class y0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public y0_2(Object watcher, Object token, int mode) {
        a = watcher;
        b = token;
        c = mode;
    }

    @Override
    public void run() {
        ((RecreateWatcher) a).currentlyRecreatingToken = b;
    }
}

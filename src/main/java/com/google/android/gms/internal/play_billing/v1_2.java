package com.google.android.gms.internal.play_billing;

/** A marker target: ActionRunnable mode 6 only checks it is not null. */
public final class v1_2 {
}

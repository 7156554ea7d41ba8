/*
 * Looks up the NotificationManager system service once in the constructor and keeps it in manager
 * for later use.
 */
package compat;

import android.app.NotificationManager;
import android.content.Context;

/** Gives access to the context's NotificationManager. */
public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

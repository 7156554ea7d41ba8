/*
 * Lifecycle callbacks that follow one activity instance through recreation. started and destroyed
 * record that instance's events. A pause that comes after the instance was destroyed without ever
 * starting triggers queueStop. That call posts the activity thread's stop for the paused activity,
 * at most once per watcher.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches an activity being recreated. If the old instance is destroyed without having started,
 * its pause is followed by the stop the activity thread would skip.
 */
public final class RecreateWatcher implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    private Activity activity;
    /**
     * Kept separately because the activity reference is cleared on destroy, yet queueStop still
     * needs to recognise the instance.
     */
    private final int recreatingHashCode;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RecreateWatcher(Activity activity) {
        this.activity = activity;
        recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (activity == a) {
            started = true;
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        // queueStop comes last, so reflection runs only once the other three conditions hold. A
        // false result leaves stopQueued unset, and a later pause may try again.
        if (destroyed && !started && !stopQueued && queueStop(a)) {
            stopQueued = true;
            // Clearing the token means no later activity can match it in queueStop.
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
            destroyed = true;
        }
    }

    private boolean queueStop(Activity a) {
        try {
            Object token = ActivityRecreator.tokenMap.get(a);
            // The token must equal the one set by RecreatingTokenSetter, and the hash must equal
            // the destroyed instance's, or nothing is posted.
            if (token != currentlyRecreatingToken || a.hashCode() != recreatingHashCode) {
                return false;
            }
            Object thread = ActivityRecreator.recordMap.get(a);
            // Posting at the front of the queue makes the stop run before any message already
            // waiting on the main looper.
            ActivityRecreator.handler.postAtFrontOfQueue(() -> {
                try {
                    if (ActivityRecreator.stopHook != null) {
                        ActivityRecreator.stopHook.invoke(thread, token, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.legacyStopHook.invoke(thread, token, false);
                    }
                } catch (Throwable e) {
                    // the activity thread already stopped it
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}

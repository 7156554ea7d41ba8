/*
 * Runs one deferred action chosen by mode, with control holding the object that action works on;
 * the constructor only stores both. The actions include completing or cancelling futures,
 * releasing resources, closing streams and devices, relaunching an activity, sending process
 * lifecycle events and draining queues. In the shown code, instances are run as plain Runnables,
 * for example as future listeners on an executor. Mode 25 is the only case that reposts itself,
 * and any mode outside 0 to 28 closes control as a CameraDevice.
 */
package camera.control;

import android.app.Activity;
import android.app.Application;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.TargetHolder;

import app.billing.CameraImpl;
import app.billing.CameraInternalState;
import camera2.CameraOpenTask;

import cleanup.Releasable;
import cleanup.Streams;

import collections.SafeMap;

import com.google.android.gms.internal.play_billing.v1_2;

import compat.ActivityRecreator;
import compat.RecreateWatcher;
import compat.RecreatingTokenSetter;

import concurrent.AdapterFuture;
import concurrent.Completer;

import core.ConfigBuilder;
import core.ConfigHolder;
import core.PendingTask;
import core.ReleaseTask;
import core.SessionHolder;

import dispatch.PendingCall;
import dispatch.Releaser;

import fonts.FontLoader;

import frames.FrameTask;

import futures.CallbackRemovalTask;

import impl.ResourceHolder;

import io.flutter.plugin.platform.m_2;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;


import plugin.Wrapper;

import queue.Queue;

import render.OutputHandle;
import render.RenderTask;
import render.Resource;

import serial.SerialExecutor;

import tasks.Task;

import text.FontRequest;

import views.ViewHolder;

import visibility.VisibilityTask;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the case in run(). The runtime type of control must match that case, or the cast
     * throws ClassCastException.
     */
    public final int mode;
    public final Object control;

    public ActionRunnable(Object target, int mode) {
        this.mode = mode;
        control = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Camera2ControlState camera2ControlState = (Camera2ControlState) control;
                // Completes the stored completer with null and then clears the field, so the same
                // completer is not completed a second time by this path.
                Completer completer = camera2ControlState.completer;
                if (completer != null) {
                    completer.set(null);
                    camera2ControlState.completer = null;
                    return;
                }
                return;
            case 1:
                Activity activity = (Activity) control;
                // Does nothing for an activity that is already finishing.
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreator.handler;
                    Method method = ActivityRecreator.relaunchMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        // Older releases relaunch through the activity thread; every failure falls back to recreate()
                        recreate: {
                            // The activity-thread path needs at least one stop hook, and on API 26
                            // and 27 it also needs the relaunch method. Otherwise the labeled
                            // block is skipped and the plain recreate() after it runs.
                            if ((sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 || method != null) && (ActivityRecreator.stopHook != null || ActivityRecreator.legacyStopHook != null)) {
                                try {
                                    Object token = ActivityRecreator.tokenMap.get(activity);
                                    // If no token or no record is stored for this activity, the
                                    // code breaks out of the labeled block and uses recreate()
                                    // instead.
                                    if (token == null) {
                                        break recreate;
                                    }
                                    Object record = ActivityRecreator.recordMap.get(activity);
                                    if (record == null) {
                                        break recreate;
                                    }
                                    Application application = activity.getApplication();
                                    RecreateWatcher watcher = new RecreateWatcher(activity);
                                    // The watcher is registered before the relaunch, and a task
                                    // posted to the handler gives it the token.
                                    application.registerActivityLifecycleCallbacks(watcher);
                                    handler.post(new RecreatingTokenSetter(watcher, token, 1));
                                    try {
                                        if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
                                            // On API 26 and 27 the relaunch method is invoked
                                            // reflectively on the record with nine arguments.
                                            // Reflection requires this count to match the method's
                                            // parameters.
                                            method.invoke(record, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Removing the watcher is posted from finally, so the
                                        // removal is scheduled even when the relaunch throws.
                                        handler.post(new CallbackRemovalTask(application, watcher, 1));
                                    }
                                    // Returning here skips the recreate() below, so a successful
                                    // relaunch is not followed by a second one.
                                    return;
                                } catch (Throwable e) {
                                    // handled by the plain recreate below
                                }
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            case 2:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) control;
                LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when the resumed count is zero, and pauseSent records that
                // it went out.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs pauseSent, which the branch above sets.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopSent is set only after ON_STOP has been dispatched.
                    owner.stopSent = true;
                    return;
                }
                return;
            case 3:
                Runnable runnable = (Runnable) control;
                // -3 is Process.THREAD_PRIORITY_DISPLAY + THREAD_PRIORITY_LESS_FAVORABLE; it stays
                // set on this thread after the task returns.
                Process.setThreadPriority(-3);
                runnable.run();
                return;
            case 4:
                SessionHolder sessionHolder = (SessionHolder) control;
                // Under the holder's lock, the delayed task is cleared and any pending task is
                // taken out before it is submitted. A pending task therefore reaches submit at
                // most once through this path.
                synchronized (sessionHolder.lock) {
                    sessionHolder.delayedTask = null;
                    PendingTask pendingTask = sessionHolder.pendingTask;
                    if (pendingTask != null) {
                        sessionHolder.pendingTask = null;
                        sessionHolder.submit(pendingTask);
                    }
                }
                return;
            case 5:
                ((ReleaseTask) control).finishRelease();
                return;
            case 6:
                ((v1_2) control).getClass();
                return;
            case 7:
                Releaser releaser = (Releaser) control;
                // The release action runs once and is then cleared. If it throws, the field stays
                // set.
                Runnable releaseAction = releaser.runnable;
                if (releaseAction != null) {
                    releaseAction.run();
                    releaser.runnable = null;
                    return;
                }
                return;
            case 8:
                PendingCall.dispatch((PendingCall) control);
                return;
            case 9:
                ((Wrapper) ((Wrapper) control).delegate).start();
                return;
            case 10:
                Queue queue = (Queue) control;
                // Runs tasks from the front while no task is current, removing each one only after
                // it returns. A task that throws stays at the head, and a task that sets current
                // ends the loop.
                while (!queue.tasks.isEmpty() && queue.current == null) {
                    Task task = (Task) queue.tasks.get(0);
                    task.runnable.run();
                    queue.tasks.remove(0);
                }
                return;
            case 11:
                ((ConfigBuilder) ((ConfigHolder) control).config).getClass();
                return;
            case 12:
                ((Releasable) control).release();
                return;
            case 13:
                CameraOpenTask cameraOpenTask = (CameraOpenTask) control;
                // Retries the open only while the camera is pending open or opening with error. In
                // any other state this retry is ignored.
                if (cameraOpenTask.camera.state == CameraInternalState.PENDING_OPEN || cameraOpenTask.camera.state == CameraInternalState.OPENING_WITH_ERROR) {
                    cameraOpenTask.camera.tryReopen(false);
                    return;
                }
                return;
            case 14:
                TargetHolder holder = (TargetHolder) control;
                if (((CameraImpl) holder.target).state == CameraInternalState.OPENED) {
                    ((CameraImpl) holder.target).open();
                    return;
                }
                return;
            case 15:
                ((AdapterFuture) control).cancel(true);
                return;
            case 16:
                ((m_2) control).g(false);
                return;
            case 17:
                ((VisibilityTask) control).pending = false;
                return;
            case 18:
                ((Completer) control).set(null);
                return;
            case 19:
                ((ScheduledFuture) control).cancel(true);
                return;
            case 20:
                View view = ((ViewHolder) control).view;
                ViewParent parent = view.getParent();
                // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 21:
                Streams.ignoreStream((InputStream) control);
                return;
            case 22:
                ((OutputHandle) control).close();
                return;
            case 23:
                RenderTask renderTask = (RenderTask) control;
                // The cancelled flag is set before finish(), so finish() runs with it already set.
                renderTask.cancelled = true;
                renderTask.finish();
                return;
            case 24:
                // A null resource map means nothing is released; otherwise every value in it is
                // released.
                AbstractMap resourceMap = (SafeMap) ((ConfigBuilder) control).resources;
                if (resourceMap != null) {
                    for (Resource resource : (Collection<Resource>) resourceMap.values()) {
                        resource.release();
                    }
                    return;
                }
                return;
            case 25:
                SerialExecutor serialExecutor = (SerialExecutor) control;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue pendingQueue = serialExecutor.queue;
                AtomicBoolean running = serialExecutor.running;
                // Run one queued task at a time and reschedule while work is left
                if (running.compareAndSet(false, true)) {
                    try {
                        Runnable next = (Runnable) pendingQueue.poll();
                        if (next != null) {
                            next.run();
                        }
                    } finally {
                        // running is cleared before the queue is checked, and this happens in
                        // finally, so the next run is posted even when a task throws. For example,
                        // three queued tasks take three runs: the first two each repost, and the
                        // third finds the queue empty.
                        running.set(false);
                        if (!pendingQueue.isEmpty()) {
                            executor.execute(new ActionRunnable(serialExecutor, 25));
                        }
                    }
                }
                return;
            case 26:
                FrameTask frameTask = (FrameTask) control;
                // As in mode 23, the cancelled flag is set before finish() runs.
                frameTask.cancelled = true;
                frameTask.finish();
                return;
            case 27:
                // Same release walk as mode 24, but over the ResourceHolder's map. A null map
                // releases nothing.
                AbstractMap heldResources = (SafeMap) ((ResourceHolder) control).resources;
                if (heldResources != null) {
                    for (Resource resource : (Collection<Resource>) heldResources.values()) {
                        resource.release();
                    }
                    return;
                }
                return;
            case 28:
                ((FontLoader) ((FontRequest) control).loader).fontManager.prefetchDefaultFontManager();
                return;
            default:
                ((CameraDevice) control).close();
                return;
        }
    }
}

/*
 * Runs ActionRunnable, which picks one of many actions from the integer mode passed with its
 * target and performs it on run. Most tests build a target, run the matching mode, often twice,
 * and check through the shared log or the target's fields that the action happened once, in order,
 * or not at all. Targets record their effects by appending to log, so list equality checks both
 * content and order.
 */
package camera.control;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.*;
import app.core.FutureConverter;
import cleanup.Releasable;
import collections.SafeMap;
import concurrent.AdapterFuture;
import core.*;
import dispatch.*;
import fonts.FontLoader;
import frames.FrameTask;
import futures.FutureUtils;
import impl.ResourceHolder;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import plugin.Wrapper;
import queue.Queue;
import render.*;
import serial.SerialExecutor;
import tasks.Task;
import text.FontRequest;
import views.ViewHolder;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    final List<Object> log = new ArrayList<>();

    /**
     * Creates a fresh runnable per call, so any once-only behaviour seen below comes from state
     * kept on the target, not on the runnable.
     */
    static void run(Object target, int mode) {
        new ActionRunnable(target, mode).run();
    }

    @Test
    public void recreatesActivityUnlessFinishing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Mode 1 recreates the activity once the main looper runs, replacing the controller's
        // instance; a finishing activity is left as it is.
        run(first, 1);
        shadowOf(getMainLooper()).idle();
        Activity second = controller.get();
        assertNotSame(first, second);
        second.finish();
        run(second, 1);
        shadowOf(getMainLooper()).idle();
        assertSame(second, controller.get());
    }

    @Test
    public void processPausesThenStopsOnlyWhenNothingResumed() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.registry.observers.add(log::add);
        owner.pauseSent = owner.stopSent = false;
        // With one activity still resumed, mode 2 sends nothing; at zero it sends ON_PAUSE then
        // ON_STOP and sets both flags.
        owner.resumedCounter = 1;
        run(owner, 2);
        assertTrue(log.isEmpty());
        owner.resumedCounter = 0;
        run(owner, 2);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), log);
        assertTrue(owner.pauseSent && owner.stopSent);
    }

    @Test
    public void submitsDeferredSessionTaskOnce() {
        SessionHolder holder = new SessionHolder(log::add);
        PendingTask task = () -> {};
        holder.pendingTask = task;
        holder.delayedTask = "delay";
        run(holder, 4);
        // The second run submits nothing: the pending task reaches the executor exactly once and
        // the delayed marker is cleared.
        run(holder, 4);
        assertEquals(List.of(task), log);
        assertNull(holder.delayedTask);
    }

    @Test
    public void releasesAndClosesOnce() {
        ReleaseTask release = new ReleaseTask(() -> log.add("release"));
        OutputHandle handle = new OutputHandle(() -> log.add("close"));
        Releaser releaser = new Releaser(() -> log.add("releaser"));
        // Each target runs twice but logs once, so the release, close and releaser actions are
        // one-shot.
        for (int i = 0; i < 2; i++) {
            run(release, 5);
            run(handle, 22);
            run(releaser, 7);
        }
        run((Releasable) () -> log.add("releasable"), 12);
        CameraDevice device = Shadow.newInstanceOf(CameraDeviceImpl.class);
        // The device executor is replaced by one that only logs, and mClosing gets a fresh flag,
        // so mode 29 can run on the shadow device and its work handed to the executor shows up as
        // "device".
        ReflectionHelpers.setField(device, "mDeviceExecutor", (Executor) r -> log.add("device"));
        ReflectionHelpers.setField(device, "mClosing", new java.util.concurrent.atomic.AtomicBoolean());
        run(device, 29);
        assertEquals(List.of("release", "close", "releaser", "releasable", "device"), log);
        Releaser failing = new Releaser(() -> { throw new IllegalStateException(); });
        // A throwing runnable propagates out of run and is not cleared from the releaser.
        assertThrows(IllegalStateException.class, () -> run(failing, 7));
        assertNotNull(failing.runnable);
    }

    @Test
    public void dispatchesOnceAndStartsInnerWrapper() {
        PendingCall call = new PendingCall(log::add, "result");
        run(call, 8);
        // A pending call delivers its result once however often it is run.
        run(call, 8);
        Wrapper inner = new Wrapper((Runnable) () -> log.add("started"));
        Wrapper outer = new Wrapper(inner);
        // Mode 9 on the outer wrapper starts the inner one, whose runnable logs "started", while
        // the outer wrapper's own started flag stays false.
        run(outer, 9);
        assertEquals(List.of("result", "started"), log);
        assertFalse(outer.started);
    }

    @Test
    public void drainsQueueUntilATaskBecomesCurrent() {
        Queue queue = new Queue();
        Task last = new Task(() -> log.add("c"));
        queue.tasks.add(new Task(() -> log.add("a")));
        // log.add returns true, so this task sets current to a non-null value and draining stops
        // before the last task.
        queue.tasks.add(new Task(() -> queue.current = log.add("b")));
        queue.tasks.add(last);
        run(queue, 10);
        assertEquals(List.of("a", "b"), log);
        assertEquals(List.of(last), queue.tasks);
    }

    @Test
    public void serialExecutorRunsOneTaskAPass() {
        List<Runnable> passes = new ArrayList<>();
        // The executor hands each pass to passes instead of running it, so the test decides when
        // each pass runs.
        SerialExecutor serial = new SerialExecutor(passes::add);
        serial.execute(() -> log.add(1));
        serial.execute(() -> log.add(2));
        // Running the first pass runs only task 1 and leaves three passes in the list; running the
        // other two runs task 2 once and adds no more passes.
        passes.get(0).run();
        assertEquals(List.of(1), log);
        assertEquals(3, passes.size());
        passes.get(1).run();
        passes.get(2).run();
        assertEquals(List.of(1, 2), log);
        assertEquals(3, passes.size());
    }

    @Test
    public void stopsProcessorsAndReleasesResourceMaps() {
        RenderTask render = new RenderTask();
        FrameTask frame = new FrameTask();
        // FrameTask is a RenderTask, so both get an inline executor and a renderer that logs its
        // owning task on release.
        for (RenderTask task : List.of(render, frame)) {
            task.executor = Runnable::run;
            task.renderer = new GlRenderer() {
                public void release() { log.add(task); super.release(); }
            };
        }
        // Only the frame task's renderer is initialized here, with an 8-bit config.
        FutureConverter.convert(new CompositeCallback(frame, new RenderConfig(8)));
        run(render, 23);
        run(frame, 26);
        run(frame, 26);
        assertTrue(render.cancelled && frame.cancelled);
        // Both tasks end up cancelled, but only the frame task, whose renderer was initialized
        // above, logs a release, and just once despite two runs; its renderer is left
        // uninitialized with textureId -1.
        assertEquals(List.of(frame), log);
        assertFalse(frame.renderer.initialized.get());
        assertEquals(-1, frame.renderer.textureId);
        log.clear();
        ConfigBuilder builder = new ConfigBuilder();
        builder.resources = new SafeMap();
        builder.resources.put(1, (Resource) () -> log.add(1));
        builder.resources.put(2, (Resource) () -> log.add(2));
        // Mode 24 releases both resources in the builder's map; mode 27 on a new ResourceHolder
        // adds nothing, so the log ends with two entries.
        run(builder, 24);
        run(new ResourceHolder(), 27);
        assertEquals(2, log.size());
    }

    @Test
    public void detachesViewAndDrainsStream() {
        FrameLayout layout = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(layout.getContext());
        layout.addView(view);
        ViewHolder holder = new ViewHolder(view);
        run(holder, 20);
        // Running the detach twice is harmless: the view leaves its parent and the layout ends
        // with no children.
        run(holder, 20);
        assertNull(view.getParent());
        assertEquals(0, layout.getChildCount());

        ByteArrayInputStream good = new ByteArrayInputStream(new byte[10000]) {
            public void close() {
                log.add(available());
            }
        };
        InputStream bad = new InputStream() {
            public int read() throws IOException { throw new IOException(); }
            public void close() { log.add("closed"); }
        };
        // Mode 21 reads the stream to its end before closing, so available() is 0 at close; a read
        // that throws does not escape, and that stream is still closed.
        run(good, 21);
        run(bad, 21);
        assertEquals(List.of(0, "closed"), log);
    }

    @Test
    public void completesOrCancelsFutures() throws Exception {
        AdapterFuture done = new AdapterFuture();
        AdapterFuture cancelled = new AdapterFuture();
        // Cancelling through the converted view does not mark the adapter done; after mode 15 on
        // it, setting null through its completer leaves it reporting cancelled, while the
        // untouched future resolves to null.
        FutureUtils.from(cancelled).cancel(true);
        assertFalse(cancelled.isDone());
        run(done.completer, 18);
        run(cancelled, 15);
        run(cancelled.completer, 18);
        assertNull(done.get());
        assertTrue(cancelled.isCancelled());
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        Future<?> scheduled = scheduler.schedule(() -> {}, 1, TimeUnit.HOURS);
        // Mode 19 cancels the scheduled future long before its one-hour delay could elapse.
        run(scheduled, 19);
        assertTrue(scheduled.isCancelled());
        scheduler.shutdown();
    }

    @Test
    public void prefetchesDefaultFont() {
        FontRequest request = new FontRequest();
        request.loader = new FontLoader();
        // Mode 28 makes the loader's font manager load its default typeface.
        run(request, 28);
        assertNotNull(((FontLoader) request.loader).fontManager.defaultTypeface);
    }
}

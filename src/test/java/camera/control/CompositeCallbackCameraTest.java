/*
 * Covers CompositeCallback behaviours chosen by the target type and kind passed to its
 * constructor: reopening a capture session, checking a session's surfaces, initializing a GL
 * renderer and switching its input format, forwarding observer results, and building futures for
 * camera initialization, surface recreation and focus metering. Futures come from
 * FutureConverter.convert, whose tag names the operation, and failures are inspected through the
 * cause helper.
 */
package camera.control;

import static app.core.FutureConverter.convert;
import static org.junit.Assert.*;

import android.os.SystemClock;
import camera2.*;
import concurrent.AdapterFuture;
import core.*;
import frames.FrameTask;
import gl.InputFormat;
import impl.*;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import promise.ResultFuture;
import render.*;
import sources.ResultSource;

@RunWith(RobolectricTestRunner.class)
public class CompositeCallbackCameraTest {
    final List<Object> log = new ArrayList<>();

    /**
     * Returns null on success, otherwise the cause of the thrown exception, which for a failed
     * future is the underlying failure.
     */
    static Throwable cause(ResultFuture f) {
        try {
            f.get();
            return null;
        } catch (Exception e) {
            return e.getCause();
        }
    }

    @Test
    public void reopenAndCheckSurfaces() throws Exception {
        // Logs each step so the order prepare, close, open can be checked.
        SessionOpener opener = new SessionOpener() {
            public void prepare() { log.add("prepare"); super.prepare(); }
            public ResultFuture open() { log.add("open"); return super.open(); }
        };
        ManagedSurface old = new ManagedSurface(null) { public void close() { log.add("close"); } };
        assertTrue(new CompositeCallback(opener, old, 8).apply(null).get() instanceof CaptureSession);
        assertEquals(List.of("prepare", "close", "open"), log);
        // A non-surface argument fails with ClassCastException before any step runs, so the log
        // stays at three entries.
        assertThrows(ClassCastException.class, () -> new CompositeCallback(opener, new Object(), 8).apply(null));
        assertEquals(3, log.size());

        // The list holds the old surface at indexes 0 and 2 and a new one at index 1.
        ArrayList<DeferredSurface> mine = new ArrayList<>(List.of(old, new ManagedSurface(null), old));
        CompositeCallback check = new CompositeCallback(new CaptureSession(), mine, 0);
        List<Object> got = Arrays.asList("a", "b");
        // With every surface result present, the same list object is returned and logged.
        assertSame(got, check.apply(got).get());
        assertTrue(ShadowLog.getLogsForTag("SyncCaptureSessionBase").get(0).msg.endsWith("getSurface done with results: [a, b]"));
        // An empty result list fails with the no-surfaces message; a null at index 1 fails with a
        // SurfaceClosedException naming the surface at that index.
        assertEquals("Unable to open capture session without surfaces", cause(check.apply(List.of())).getMessage());
        assertSame(mine.get(1), ((SurfaceClosedException) cause(check.apply(Arrays.asList("a", null, "c")))).surface);
    }

    @Test
    public void initRendererAndChooseFormat() throws Exception {
        RenderTask task = new RenderTask();
        task.executor = Runnable::run;
        task.renderer = new GlRenderer() {
            // Records the input format current at each program switch.
            public void useProgram(int id) { log.add(inputFormat); super.useProgram(id); }
        };
        CompositeCallback hdr = new CompositeCallback(task, new SurfaceRequest(new RenderConfig(10)), 0);
        OutputInfo yuv = new OutputInfo(true);
        // Format updates are rejected with IllegalStateException until the renderer has been
        // initialized.
        assertThrows(IllegalStateException.class, () -> hdr.updateImageFormat(yuv));
        AdapterFuture f = convert(new CompositeCallback(task, new RenderConfig(10)));
        assertEquals("Init GlRenderer", f.tag);
        assertNull(f.get());
        assertTrue(task.renderer.initialized.get());
        // A second initialization of the same renderer fails with IllegalStateException.
        assertTrue(cause(convert(new CompositeCallback(task, new RenderConfig(8)))) instanceof IllegalStateException);

        hdr.updateImageFormat(yuv);
        hdr.updateImageFormat(yuv);
        new CompositeCallback(task, new SurfaceRequest(new RenderConfig(8)), 0).updateImageFormat(yuv);
        hdr.updateImageFormat(new OutputInfo(false));
        assertEquals(List.of(InputFormat.DEFAULT, InputFormat.YUV, InputFormat.DEFAULT), log);
        hdr.updateImageFormat(yuv);
        // An update from another thread throws IllegalStateException and leaves the format at YUV.
        Thread t = new Thread(() -> assertThrows(IllegalStateException.class, () -> hdr.updateImageFormat(new OutputInfo(false))));
        t.start();
        t.join();
        assertEquals(InputFormat.YUV, task.renderer.inputFormat);

        FrameTask frames = new FrameTask();
        frames.executor = Runnable::run;
        frames.renderer = new GlRenderer();
        frames.cancelled = true;
        // While the frame task is cancelled its init future is not completed; once the flag is
        // cleared, it completes with null.
        assertFalse(convert(new CompositeCallback(frames, new RenderConfig(8))).isDone());
        frames.cancelled = false;
        assertNull(convert(new CompositeCallback(frames, new RenderConfig(8))).get());
    }

    @Test
    public void observersAndCompleters() throws Exception {
        ResultObserver observer = log::add;
        StateObservable state = new StateObservable();
        ResultSource source = new ResultSource();
        // The observer receives the callback's own target, not the argument passed to
        // notifyResult: state first, then source.
        new CompositeCallback(state, observer, 2).notifyResult(source);
        new CompositeCallback(source, observer, 0).notifyResult(state);
        assertEquals(List.of(state, source), log);
        // A null target throws before the observer is called, so the log keeps two entries.
        assertThrows(NullPointerException.class, () -> new CompositeCallback(null, observer, 0).notifyResult(null));
        assertEquals(2, log.size());

        List<Runnable> queue = new ArrayList<>();
        CameraInitializer initializer = new CameraInitializer(queue::add);
        AdapterFuture init = convert(new CompositeCallback(initializer, RuntimeEnvironment.getApplication(), 1));
        // Initialization posts an InitTask for attempt 1 with the future's completer and the
        // current elapsed-realtime start, which the Robolectric clock, not advanced between calls,
        // keeps equal here.
        InitTask task = (InitTask) queue.get(0);
        assertEquals("CameraX initInternal", init.tag);
        assertTrue(task.attempt == 1 && task.completer == init.completer && task.startMs == SystemClock.elapsedRealtime());
        task.run();
        assertNull(init.get());
        // A non-Context argument fails with ClassCastException and posts no task.
        assertTrue(cause(convert(new CompositeCallback(initializer, "x", 1))) instanceof ClassCastException);
        assertEquals(1, queue.size());

        AtomicReference<Object> ref = new AtomicReference<>("old");
        SurfaceRequest request = new SurfaceRequest(null);
        AdapterFuture f = convert(new CompositeCallback(request, ref, 3));
        // The surface-recreation future's completer is stored into the reference, replacing "old",
        // and its tag carries the request's hash code.
        assertSame(f.completer, ref.get());
        assertEquals("SurfaceRequest-surface-recreation(" + request.hashCode() + ")", f.tag);

        FocusMeteringControl focus = new FocusMeteringControl(Runnable::run);
        FocusAction action = new FocusAction();
        // Focus metering fails while the control is inactive and, once active, completes with the
        // same action object.
        assertEquals("Camera is not active.", cause(convert(new CompositeCallback(focus, action, 0))).getMessage());
        focus.active = true;
        f = convert(new CompositeCallback(focus, action, 0));
        assertEquals("startFocusAndMetering", f.tag);
        assertSame(action, f.get());
    }
}

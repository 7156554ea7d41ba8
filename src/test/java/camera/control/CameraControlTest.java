/*
 * Tests how Camera2ControlState coordinates capture-option requests with the camera's active
 * state, plus the state tasks that flip the preview listener, the keep-open flag and the open or
 * configure state. Session work posted by the control is collected in sessionWork and applied only
 * when a test calls applySessionWork, while the camera executor runs everything inline on the
 * calling thread. Requests made while inactive wait and replace each other, activation sends the
 * latest one, and deactivation fails the one waiting.
 */
package camera.control;

import static org.junit.Assert.*;

import android.os.Process;
import app.billing.*;
import app.core.FutureConverter;
import callbacks.TargetHolder;
import camera2.CameraOpenTask;
import concurrent.AdapterFuture;
import executors.CameraExecutor;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.PreviewStateHolder;

@RunWith(RobolectricTestRunner.class)
public class CameraControlTest {
    final CameraImpl camera = new CameraImpl();
    /**
     * Holds session updates until applySessionWork runs them, so tests can tell what was queued
     * from what was applied.
     */
    final List<Runnable> sessionWork = new ArrayList<>();
    final CameraExecutor executor = new CameraExecutor(Runnable::run);
    final Camera2ControlState state = new Camera2ControlState(new Camera2CameraControlImpl(sessionWork::add, camera), executor);

    void applySessionWork() {
        for (Runnable r : sessionWork) r.run();
        sessionWork.clear();
    }

    /**
     * Returns "done " plus the value on success, or the failure cause's message; a one-second
     * timeout escapes as TimeoutException.
     */
    static String failure(AdapterFuture f) throws Exception {
        try {
            return "done " + f.get(1, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause().getMessage();
        }
    }

    @Test
    public void optionsWaitForActivationAndReplaceEarlierCaller() throws Exception {
        AdapterFuture add = FutureConverter.convert(new CameraControlCompleter(state, 0));
        assertTrue(add.toString().contains("addCaptureRequestOptions"));
        AdapterFuture clear = FutureConverter.convert(new CameraControlCompleter(state, 1));
        assertTrue(clear.toString().contains("clearCaptureRequestOptions"));
        // The add request fails as soon as the clear request replaces it, and nothing is queued
        // while inactive.
        assertEquals("Camera2CameraControl was updated with new options.", failure(add));
        assertTrue(sessionWork.isEmpty());

        new CameraStateTask(state, true, 0).run();
        // Activating twice queues a single update, and the clear request then resolves to null
        // with no completer left pending.
        new CameraStateTask(state, true, 0).run();
        applySessionWork();
        assertEquals(1, camera.sessionUpdates);
        assertNull(clear.get(1, TimeUnit.SECONDS));
        assertNull(state.completer);
        assertFalse(state.pending);
    }

    @Test
    public void activeControlSendsAtOnceAndDeactivationFailsTheWaiter() throws Exception {
        new CameraStateTask(state, true, 0).run();
        AdapterFuture f = FutureConverter.convert(new CameraControlCompleter(state, 0));
        // While active, a request is queued at once and not marked pending; deactivating fails it
        // with the inactive message, yet the update already queued still applies.
        assertEquals(1, sessionWork.size());
        assertFalse(state.pending);
        new CameraStateTask(state, false, 0).run();
        assertEquals("The camera control has became inactive.", failure(f));
        applySessionWork();
        assertNull(state.completer);
        assertEquals(1, camera.sessionUpdates);
    }

    @Test
    public void previewListenerAndKeepOpenFlag() {
        PreviewStateHolder holder = new PreviewStateHolder();
        new CameraStateTask(holder, true, 1).run();
        List<Boolean> seen = new ArrayList<>();
        holder.listener = seen::add;
        // The listener, attached after activation, sees only the later false.
        new CameraStateTask(holder, false, 1).run();
        assertEquals(List.of(false), seen);

        // With opening not allowed and the camera in OPENING_WITH_ERROR, clearing keep-open leaves
        // the state alone; setting it moves the state to OPENING.
        camera.openAllowed = false;
        camera.state = CameraInternalState.OPENING_WITH_ERROR;
        new CameraStateTask(camera, false, 2).run();
        assertFalse(camera.keepOpen);
        assertEquals(CameraInternalState.OPENING_WITH_ERROR, camera.state);
        new CameraStateTask(camera, true, 2).run();
        assertTrue(camera.keepOpen);
        assertEquals(CameraInternalState.OPENING, camera.state);
    }

    @Test
    public void reopenAndConfigureByState() {
        Runnable reopen = new ActionRunnable(new CameraOpenTask(camera), 13);
        Runnable configure = new ActionRunnable(new TargetHolder(camera), 14);
        camera.state = CameraInternalState.PENDING_OPEN;
        // Configuring in PENDING_OPEN does nothing; mode 13 reopens it into OPENING, leaves an
        // already OPENED camera alone, and mode 14 then moves that one to CONFIGURED.
        configure.run();
        assertEquals(0, camera.sessionUpdates);
        reopen.run();
        assertEquals(CameraInternalState.OPENING, camera.state);
        camera.state = CameraInternalState.OPENED;
        reopen.run();
        assertEquals(CameraInternalState.OPENED, camera.state);
        configure.run();
        assertEquals(CameraInternalState.CONFIGURED, camera.state);
    }

    @Test
    public void cameraThreadRunsAtPriorityMinus3() throws Exception {
        AdapterFuture f = new AdapterFuture();
        // The default executor runs tasks on its own thread, so the priority is read from inside
        // the task.
        new CameraExecutor().execute(() -> f.completer.set(Process.getThreadPriority(Process.myTid())));
        assertEquals(-3, f.get(5, TimeUnit.SECONDS));
    }
}

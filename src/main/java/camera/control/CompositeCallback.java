/*
 * Implements several callback interfaces in one class: the callback number picks the behaviour,
 * and client and subscriber are cast to whatever that case needs. The cases delete events or mark
 * them failed, open capture sessions and check their surfaces, forward observed results, and start
 * initialization, surface, renderer and focus work through completers. applyTransaction and
 * updateImageFormat ignore callback. applyTransaction loads a limited batch of events from the
 * given SQLite database and attaches their metadata, and updateImageFormat always treats client as
 * a RenderTask.
 */
package camera.control;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import camera2.CaptureSession;
import camera2.EventBuilder;
import camera2.FocusMeteringControl;
import camera2.SessionOpener;

import concurrent.Completer;
import concurrent.CompleterResolver;

import core.CameraInitializer;
import core.ConfigBuilder;
import core.FocusAction;
import core.InitTask;
import core.ManagedSurface;
import core.OutputInfo;
import core.RenderConfig;
import core.StateObservable;
import core.SurfaceRequest;

import eventstore.EventRecord;
import eventstore.EventStore;
import eventstore.MetadataEntry;
import eventstore.StoreConfig;
import eventstore.TransactionFunction;

import frames.FrameTask;

import futures.AsyncTransform;
import futures.FutureUtils;
import futures.ImmediateFuture;

import gl.GlUtils;
import gl.InputFormat;

import guard.GuardedWork;

import impl.DeferredSurface;
import impl.ObservedResult;
import impl.ResultObserver;
import impl.SurfaceClosedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import levels.Priority;

import logging.Logger;

import promise.ResultFuture;

import render.GlRenderer;
import render.RenderTask;

import reporting.FailureReason;

import sources.ResultSource;

import tasks.FailureAction;
import tasks.PostedStep;

import transport.EventQuery;

import uploader.Holder;

public final class CompositeCallback implements CompleterResolver, ResultObserver, AsyncTransform, GuardedWork, TransactionFunction {
    /**
     * Chooses the case in each interface method. The two dedicated constructors fix it at 5 and 7.
     */
    public final int callback;
    public final Object client;
    public final Object subscriber;

    public CompositeCallback(Object client, Object subscriber, int callback) {
        this.callback = callback;
        this.client = client;
        this.subscriber = subscriber;
    }

    @Override
    public final Object applyWork() {
        switch (callback) {
            case 11:
                Holder holder = (Holder) client;
                Iterable iterable = (Iterable) subscriber;
                EventStore eventStore = (EventStore) holder.store;
                eventStore.getClass();
                // An empty iterable issues no DELETE at all.
                if (iterable.iterator().hasNext()) {
                    String str = "DELETE FROM events WHERE _id in " + EventStore.placeholders(iterable);
                    eventStore.database().compileStatement(str).execute();
                }
                return null;
            default:
                Holder uploadHolder = (Holder) client;
                // Each entry's Integer value is widened to long and passed, together with its
                // String key and the same fixed reason, to markFailed.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) subscriber).entrySet()) {
                    EventStore failureStore = (EventStore) uploadHolder.failureRecorder;
                    long value = ((Integer) entry.getValue()).intValue();
                    FailureReason reason = FailureReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    failureStore.markFailed(value, reason, key);
                }
                return null;
        }
    }

    @Override
    public final ResultFuture apply(Object obj) {
        switch (callback) {
            case 8:
                SessionOpener sessionOpener = (SessionOpener) client;
                DeferredSurface surface = (ManagedSurface) subscriber;
                // The opener is prepared before the surface is closed, and its open future becomes
                // the transform's result. obj is not read in this case.
                sessionOpener.prepare();
                surface.close();
                return sessionOpener.open();
            default:
                CaptureSession captureSession = (CaptureSession) client;
                ArrayList mSurfaces = (ArrayList) subscriber;
                List list = (List) obj;
                Logger.debug("SyncCaptureSessionBase", "[" + captureSession + "] getSurface done with results: " + list);
                // Errors come back as an immediate future instead of being thrown, so callers see
                // them through the future chain.
                if (list.isEmpty()) {
                    return new ImmediateFuture(new IllegalArgumentException("Unable to open capture session without surfaces"), 1);
                }
                // A null at index i means the surface at that index in mSurfaces was closed. For
                // example, results [s0, null] report mSurfaces.get(1). Only the first null is
                // reported.
                if (list.contains(null)) {
                    SurfaceClosedException surfaceClosed = new SurfaceClosedException("Surface closed", (DeferredSurface) mSurfaces.get(list.indexOf(null)));
                    return new ImmediateFuture(surfaceClosed, 1);
                }
                return FutureUtils.immediateFuture(list);
        }
    }

    public void updateImageFormat(OutputInfo outputInfo) {
        RenderTask renderTask = (RenderTask) this.client;
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.subscriber;
        renderTask.getClass();
        InputFormat inputFormat = InputFormat.DEFAULT;
        // Switches to YUV input only when the requested range is HDR and the output supports YUV;
        // otherwise the input stays at the default.
        if (surfaceRequest.range.isHdr() && outputInfo.yuvSupported) {
            inputFormat = InputFormat.YUV;
        }
        GlRenderer renderer = renderTask.renderer;
        // The renderer's initialized flag and GL thread are checked before any renderer field is
        // changed.
        GlUtils.checkInitialized(renderer.initialized, true);
        GlUtils.checkGlThread(renderer.glThread);
        // The program is switched only when the format actually changes, so repeated calls with
        // the same output info skip useProgram.
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat;
            renderer.useProgram(renderer.textureId);
        }
    }

    @Override
    public void notifyResult(ObservedResult result) {
        switch (callback) {
            case 2:
                StateObservable observable = (StateObservable) client;
                ResultObserver observer = (ResultObserver) subscriber;
                observable.getClass();
                observer.notifyResult(observable);
                return;
            default:
                ResultSource source = (ResultSource) client;
                ResultObserver observer2 = (ResultObserver) subscriber;
                source.getClass();
                observer2.notifyResult(source);
                return;
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        switch (callback) {
            case 1:
                CameraInitializer initializer = (CameraInitializer) this.client;
                Context context = (Context) this.subscriber;
                Executor executor = initializer.executor;
                // The start time is read here and passed, along with the completer and executor,
                // to the init task.
                long startTime = SystemClock.elapsedRealtime();
                executor.execute(new InitTask(initializer, context, executor, 1, completer, startTime));
                return "CameraX initInternal";
            case 3:
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.client;
                ((AtomicReference) this.subscriber).set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            case 5:
                RenderTask renderTask = (RenderTask) this.client;
                RenderConfig renderConfig = (RenderConfig) this.subscriber;
                Map map = Collections.EMPTY_MAP;
                // Posts the init step, which carries the completer, to the render task, with
                // FailureAction(2) passed alongside it.
                renderTask.post(new PostedStep(renderTask, renderConfig, completer), new FailureAction(2));
                return "Init GlRenderer";
            case 7:
                FrameTask frameTask = (FrameTask) this.client;
                RenderConfig frameConfig = (RenderConfig) this.subscriber;
                Map map2 = Collections.EMPTY_MAP;
                frameTask.post(new PostedStep(frameTask, frameConfig, completer), new FailureAction(2));
                return "Init GlRenderer";
            default:
                FocusMeteringControl focusControl = (FocusMeteringControl) this.client;
                FocusAction focusAction = (FocusAction) this.subscriber;
                // The focus step runs on the focus control's executor, and PostedStep mode 11
                // carries both the completer and the action.
                focusControl.executor.execute(new PostedStep(focusControl, completer, focusAction, 11));
                return "startFocusAndMetering";
        }
    }

    /**
     * Fixes callback at 5, so attachCompleter posts renderer initialization to this RenderTask.
     */
    public CompositeCallback(RenderTask renderTask, RenderConfig renderConfig) {
        this.callback = 5;
        Map map = Collections.EMPTY_MAP;
        this.client = renderTask;
        this.subscriber = renderConfig;
    }

    /**
     * Fixes callback at 7, the FrameTask counterpart of the constructor above.
     */
    public CompositeCallback(FrameTask frameTask, RenderConfig renderConfig) {
        this.callback = 7;
        Map map = Collections.EMPTY_MAP;
        this.client = frameTask;
        this.subscriber = renderConfig;
    }

    @Override
    public final Object applyTransaction(Object obj) {
        EventStore eventStore = (EventStore) this.client;
        EventQuery eventQuery = (EventQuery) this.subscriber;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig storeConfig = eventStore.config;
        // Loads the query's own priority first, up to the configured limit.
        ArrayList events = eventStore.loadEvents(database, eventQuery, storeConfig.limit);
        // Fill the remaining room with events of the other priorities
        for (Priority priority : Priority.values()) {
            if (priority != eventQuery.priority) {
                // Each other priority only gets the room left over. For example, with a limit of
                // 100 and 60 events loaded, the next priority may add up to 40, and once 100 are
                // held the loop stops.
                int remaining = storeConfig.limit - events.size();
                if (remaining <= 0) {
                    break;
                }
                ConfigBuilder builder = EventQuery.builder();
                builder.setBackend(eventQuery.backend);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.priority = priority;
                // The sub-query copies the backend and extras of the original query and changes
                // only the priority.
                builder.extras = eventQuery.extras;
                events.addAll(eventStore.loadEvents(database, builder.build(), remaining));
            }
        }
        HashMap map = new HashMap();
        // Builds the id list inline. For example, ids 4, 9 and 12 give "event_id IN (4,9,12)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((EventRecord) events.get(i)).id);
            if (i < events.size() - 1) sb.append(',');
        }
        sb.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            // Groups metadata rows into one set per event id.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set hashSet = (Set) map.get(eventId);
                if (hashSet == null) {
                    hashSet = new HashSet();
                    map.put(eventId, hashSet);
                }
                hashSet.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed in finally even if reading a row throws.
            cursor.close();
        }
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) iterator.next();
            long recordId = eventRecord.id;
            // Events without metadata are kept as they are. The others are replaced in place by a
            // copy carrying their metadata, so list order is kept.
            if (map.containsKey(recordId)) {
                EventBuilder eventBuilder = eventRecord.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) map.get(recordId)) {
                    eventBuilder.addMetadata(entry.name, entry.value);
                }
                iterator.set(new EventRecord(recordId, eventRecord.query, eventBuilder.build()));
            }
        }
        return events;
    }
}

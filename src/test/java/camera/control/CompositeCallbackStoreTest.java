/*
 * Tests CompositeCallback as the unit of work run inside EventStore transactions: loading a batch
 * of events for a backend and priority, deleting uploaded events with their metadata, and
 * recording counts of dropped events. Rows are inserted directly through the store's SQLite
 * database so each test controls ids, contexts and priorities.
 */
package camera.control;

import static levels.Priority.*;
import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import eventstore.*;
import java.util.*;
import levels.Priority;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import transport.EventQuery;
import uploader.Holder;

@RunWith(RobolectricTestRunner.class)
public class CompositeCallbackStoreTest {
    /**
     * The store is built with StoreConfig(3), and in the load test batches come out at three
     * events.
     */
    final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, new StoreConfig(3));
    final SQLiteDatabase db = store.database();

    /**
     * Takes alternating column names and values, stores each value as its string form and returns
     * the new row id.
     */
    long insert(String table, Object... pairs) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        return db.insertOrThrow(table, null, v);
    }

    /**
     * Each call adds its own transport context for backend "b", storing the priority as its
     * ordinal, then one event per id under that context.
     */
    void events(Priority p, long... ids) {
        long ctx = insert("transport_contexts", "backend_name", "b", "priority", p.ordinal());
        for (long id : ids) insert("events", "_id", id, "context_id", ctx, "transport_name", "t", "timestamp_ms", 1, "uptime_ms", 2, "payload", "p");
    }

    @After
    public void close() {
        store.close();
    }

    @Test
    public void loadsBatchToppedUpFromOtherPriorities() {
        CompositeCallback load = new CompositeCallback(store, new EventQuery("b", DEFAULT, null), 0);
        // An empty events table yields an empty list.
        assertEquals(List.of(), store.inTransaction(load));
        events(DEFAULT, 1, 2);
        events(VERY_LOW, 3, 4);
        events(HIGHEST, 5);
        insert("event_metadata", "event_id", 2, "name", "k", "value", "v");
        // Five events exist, but the batch holds ids 1, 2 and 3: the two DEFAULT events, then a
        // VERY_LOW one tagged with a VERY_LOW query; HIGHEST event 5 is not taken.
        List<EventRecord> batch = (List<EventRecord>) store.inTransaction(load);
        assertEquals(3, batch.size());
        for (int i = 0; i < 3; i++) assertEquals(i + 1, batch.get(i).id);
        assertEquals(Map.of(), batch.get(0).event.metadata);
        // Metadata rows attach to their event, and an event without any gets an empty map.
        assertEquals(Map.of("k", "v"), batch.get(1).event.metadata);
        assertEquals(new EventQuery("b", VERY_LOW, null), batch.get(2).query);
    }

    @Test
    public void deletesUploadedAndCountsDropped() {
        events(DEFAULT, 1, 2, 3);
        insert("event_metadata", "event_id", 1, "name", "k", "value", "v");
        insert("event_metadata", "event_id", 3, "name", "k", "value", "v");
        Holder holder = new Holder(store, store);
        // An empty id list deletes nothing.
        store.runCriticalSection(new CompositeCallback(holder, new ArrayList<>(), 11));
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "events"));
        store.runCriticalSection(new CompositeCallback(holder, List.of(new EventRecord(1, null, null), new EventRecord(3, null, null)), 11));
        // Deleting ids 1 and 3 leaves only event 2 and removes the metadata of both deleted
        // events.
        assertEquals("2", DatabaseUtils.stringForQuery(db, "SELECT group_concat(_id) FROM events", null));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "event_metadata"));

        HashMap<String, Integer> dropped = new HashMap<>(Map.of("srcA", 2, "srcB", 1));
        store.runCriticalSection(new CompositeCallback(holder, dropped, 0));
        // Recording the same map twice adds the counts per source, giving srcA 2+2=4 and srcB
        // 1+1=2, each under reason 5.
        store.runCriticalSection(new CompositeCallback(holder, dropped, 0));
        assertEquals("srcA 5 4,srcB 5 2", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(log_source || ' ' || reason || ' ' || events_dropped_count) FROM log_event_dropped ORDER BY log_source", null));
    }
}

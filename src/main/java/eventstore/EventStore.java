/*
 * Keeps events waiting for upload in SQLite across four tables: transport contexts keyed by
 * backend, priority and extras; the events of each context; metadata rows per event; and counts of
 * dropped events per log source and reason. Deleting a context cascades to its events and their
 * metadata, because onConfigure turns foreign keys on for each connection. Writes go through
 * inTransaction, which commits only when the function returns without throwing. loadEvents takes
 * an open database, so a caller can run it inside such a transaction.
 */
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;
import guard.GuardedWork;
import java.util.ArrayList;
import java.util.HashMap;
import reporting.FailureReason;
import transport.EncodedPayload;
import transport.EventInternal;
import transport.EventQuery;

/** Events waiting for upload, their metadata and the counts of dropped events, in SQLite. */
public final class EventStore extends SQLiteOpenHelper {
    public final StoreConfig config;

    public EventStore(Context context, String name, StoreConfig config) {
        // Schema version 1; since onUpgrade is empty, raising this number would leave the existing
        // tables as they are.
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off on each new connection; without this the ON DELETE
        // CASCADE clauses below would not remove the events and metadata of deleted rows.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Extras are stored as Base64 text and priority as the enum ordinal, the same forms that
        // loadEvents uses to find a context.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL"
                + " REFERENCES transport_contexts(_id) ON DELETE CASCADE, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL,"
                + " payload_encoding TEXT, code INTEGER, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL"
                + " REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
        // The composite key gives one row per source and reason, which the update-then-insert in
        // markFailed relies on.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase database() {
        // The first call opens or creates the file, running onConfigure and, for a new database,
        // onCreate.
        return getWritableDatabase();
    }

    /** The ids of the records as a literal SQL list, e.g. "(4,9)". */
    public static String placeholders(Iterable records) {
        StringBuilder sb = new StringBuilder("(");
        for (Object record : records) {
            // A comma goes before every id but the first; for ids 4 and 9 this yields "(4,9)", and
            // no records yields "()". Each element must be an EventRecord or the cast throws.
            if (sb.length() > 1) sb.append(',');
            sb.append(((EventRecord) record).id);
        }
        return sb.append(')').toString();
    }

    public Object inTransaction(TransactionFunction function) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            Object result = function.applyTransaction(db);
            // Skipped when the function throws, so endTransaction in the finally block rolls the
            // work back instead of committing it.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public Object runCriticalSection(GuardedWork work) {
        // The work never sees the database; it only gains the transaction around it.
        return inTransaction(db -> work.applyWork());
    }

    /** Adds count to the events dropped from logSource for reason. */
    public void markFailed(long count, FailureReason reason, String logSource) {
        // Both steps run in one transaction. Example: adding 3 to an existing count of 5 gives 8;
        // with no row yet, a new row holding 3 is inserted.
        inTransaction(obj -> {
            SQLiteDatabase db = (SQLiteDatabase) obj;
            SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count ="
                    + " events_dropped_count + ? WHERE log_source = ? AND reason = ?");
            update.bindLong(1, count);
            update.bindString(2, logSource);
            update.bindLong(3, reason.number);
            // Zero rows changed means this source and reason have no row yet.
            if (update.executeUpdateDelete() == 0) {
                ContentValues row = new ContentValues();
                row.put("log_source", logSource);
                row.put("reason", reason.number);
                row.put("events_dropped_count", count);
                // A failed insert throws, which also rolls back the transaction.
                db.insertOrThrow("log_event_dropped", null, row);
            }
            return null;
        });
    }

    /** Up to limit events of the query's transport, oldest first, without metadata. */
    public ArrayList loadEvents(SQLiteDatabase db, EventQuery q, int limit) {
        ArrayList events = new ArrayList();
        // With null extras the query uses "extras IS NULL", which has no placeholder, so only two
        // arguments are bound; otherwise the third is the Base64 text of the extras.
        String[] args = q.extras == null
                ? new String[] {q.backend, String.valueOf(q.priority.ordinal())}
                : new String[] {q.backend, String.valueOf(q.priority.ordinal()), Base64.encodeToString(q.extras, Base64.DEFAULT)};
        Cursor context = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND "
                + (q.extras == null ? "extras IS NULL" : "extras = ?"), args);
        try {
            // With no matching context the list is empty; if several match, only the first is
            // used.
            if (!context.moveToNext()) return events;
            // rawQuery binds only strings, so the context id and the limit are passed as text.
            args = new String[] {context.getString(0), String.valueOf(limit)};
        } finally {
            context.close();
        }
        // Column indexes used below: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4 encoding, 5
        // payload, 6 code. Rows come in id order.
        Cursor c = db.rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code"
                + " FROM events WHERE context_id = ? ORDER BY _id LIMIT ?", args);
        try {
            while (c.moveToNext()) {
                // isNull keeps a missing code as null, since getInt would read it as 0; metadata
                // is not loaded here, so each event gets an empty map.
                EventInternal event = new EventInternal(c.getString(1), c.isNull(6) ? null : c.getInt(6),
                        new EncodedPayload(c.getString(4), c.getBlob(5)), c.getLong(2), c.getLong(3), new HashMap());
                events.add(new EventRecord(c.getLong(0), q, event));
            }
        } finally {
            // Closed in finally so the cursor is released even when building an event throws.
            c.close();
        }
        return events;
    }
}

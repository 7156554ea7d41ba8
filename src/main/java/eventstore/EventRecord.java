package eventstore;

import transport.EventQuery;

/** An event as stored: its row id, the query it was loaded for, and the event. */
public final class EventRecord {
    public final long id;
    public final EventQuery query;
    public final o3.h_2 event;

    public EventRecord(long id, EventQuery query, o3.h_2 event) {
        this.id = id;
        this.query = query;
        this.event = event;
    }
}

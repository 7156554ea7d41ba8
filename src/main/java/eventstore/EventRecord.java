package eventstore;

import transport.EventInternal;
import transport.EventQuery;

/** An event as stored: its row id, the query it was loaded for, and the event. */
public final class EventRecord {
    public final long id;
    public final EventQuery query;
    public final EventInternal event;

    public EventRecord(long id, EventQuery query, EventInternal event) {
        this.id = id;
        this.query = query;
        this.event = event;
    }
}

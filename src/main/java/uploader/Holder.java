package uploader;

import eventstore.EventStore;

/** What an uploader works on: the store of pending events and the store that counts failures. */
public final class Holder {
    public final EventStore store;
    public final EventStore failureRecorder;

    public Holder(EventStore store, EventStore failureRecorder) {
        this.store = store;
        this.failureRecorder = failureRecorder;
    }
}

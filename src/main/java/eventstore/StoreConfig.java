package eventstore;

/** Settings of an event store; limit is the most events loaded in one batch. */
public final class StoreConfig {
    public final int limit;

    public StoreConfig(int limit) {
        this.limit = limit;
    }
}

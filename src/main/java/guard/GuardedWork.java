package guard;

/** Work that an event store runs inside one database transaction. */
public interface GuardedWork {
    Object applyWork();
}

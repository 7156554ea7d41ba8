package eventstore;

/** A function of the open database that an event store runs inside one transaction. */
public interface TransactionFunction {
    Object applyTransaction(Object db);
}

package core;

import impl.ObservedResult;

/** A state source whose completion observers are told of. */
public class StateObservable implements ObservedResult {
}

package sources;

import impl.ObservedResult;

/** A source of one result whose completion observers are told of. */
public class ResultSource implements ObservedResult {
}

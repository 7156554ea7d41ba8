package futures;

import app.core.FutureCore;

/** A future completed once by its owner, with listeners run on their executor when it is done. */
public final class SettableFuture extends FutureCore<Object> {
}

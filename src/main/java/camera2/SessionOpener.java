/*
 * A single flag gates opening: prepare() sets it and each successful open() clears it, so every
 * open needs its own prepare. An unprepared open returns an ImmediateFuture holding an
 * IllegalStateException instead of throwing.
 */
package camera2;

import futures.FutureUtils;
import futures.ImmediateFuture;
import promise.ResultFuture;

/** Opens capture sessions; prepare() must come before each open(). */
public class SessionOpener {
    private boolean prepared;

    public synchronized void prepare() {
        prepared = true;
    }

    public synchronized ResultFuture open() {
        if (!prepared) return new ImmediateFuture(new IllegalStateException("Opener is not prepared"), 1);
        prepared = false;
        return FutureUtils.immediateFuture(new CaptureSession());
    }
}

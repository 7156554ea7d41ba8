package k0;

import app.core.FutureCore;

import java.util.concurrent.Executor;

/** A future completed once by its owner, with listeners run on their executor when it is done. */
public final class SettableFuture extends FutureCore<Object> {
    /** addListener: runs the listener on the executor once done, at once if already done. */
    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}

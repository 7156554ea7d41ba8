package app.core;

import concurrent.AdapterFuture;
import concurrent.CompleterResolver;

/** Makes a future whose completer the resolver receives. */
public final class FutureConverter {
    private FutureConverter() {
    }

    /** The resolver's returned tag names the future; an exception it throws fails the future. */
    public static AdapterFuture convert(CompleterResolver resolver) {
        AdapterFuture future = new AdapterFuture();
        try {
            future.tag = resolver.attachCompleter(future.completer);
        } catch (Exception e) {
            future.completer.setException(e);
        }
        return future;
    }
}

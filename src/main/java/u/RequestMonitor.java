package u;

import java.util.ArrayList;
import java.util.List;

import futures.SettableFuture;

/** Tracks a session's in-flight request futures. */
public final class RequestMonitor {
    public final List<SettableFuture> requests = new ArrayList<>();

    /** stop: cancels every tracked request; calling it again does nothing more. */
    public synchronized void f() {
        for (SettableFuture request : requests) request.cancel(false);
        requests.clear();
    }
}

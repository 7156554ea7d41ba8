package camera2;

import java.util.ArrayList;
import java.util.List;

import futures.SettableFuture;

/** Tracks a session's in-flight request futures. */
public final class RequestMonitor {
    public final List<SettableFuture> requests = new ArrayList<>();

    /** Cancels every tracked request; calling it again does nothing more. */
    public synchronized void stop() {
        for (SettableFuture request : requests) request.cancel(false);
        requests.clear();
    }
}

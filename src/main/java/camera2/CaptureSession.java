package camera2;

import impl.DeferrableSurface;

import java.util.List;

/**
 * A capture session: its lock, its held deferrable surfaces (null once released) and its request
 * monitor. Its string form names it in the log.
 */
public class CaptureSession {
    public final Object lock = new Object();
    public List<DeferrableSurface> surfaces;
    public final RequestMonitor requestMonitor = new RequestMonitor();
}

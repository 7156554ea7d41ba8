package core;

/** A request for a surface to render frames of the given range into. */
public class SurfaceRequest {
    public final RenderConfig range;

    public SurfaceRequest(RenderConfig range) {
        this.range = range;
    }
}

package b0;

import h0.f0_2;
import h0.h1_2;
import h0.u2;

/** A camera use case and its configs (CameraX UseCase). */
public abstract class p0_2 {
    /** The current config: {@link #e} merged with the camera's defaults when bound. */
    public h1_2 g;
    /** The use case config. */
    public h1_2 e;
    /** The extended config, may be null. */
    public h1_2 d;
    /** The camera's default config, may be null. */
    public h1_2 i;
    /** The bound camera, null when unbound. */
    public f0_2 h;

    protected p0_2(h1_2 config) {
        this.e = config;
        this.g = config;
    }

    /** getUseCaseConfigBuilder: a builder seeded with the config's options. */
    public u2 k(h1_2 config) {
        return new a0.i_2(config);
    }

    /** getCamera. */
    public f0_2 c() {
        return h;
    }

    /** mergeConfigs: the camera defaults, overlaid by the use case config, then by the extended config. */
    public h1_2 m(Object cameraInfo, h1_2 extended, h1_2 cameraDefault) {
        return new a0.i_2(cameraDefault).e(e).e(extended).d();
    }

    /** Called once the current config has changed, to pass it on to the output. */
    public abstract void F();
}

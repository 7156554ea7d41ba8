package h0;

/** Builder of a use case config (CameraX UseCaseConfig.Builder). */
public interface u2 {
    /** getUseCaseConfig: the config of the options set so far. */
    h1_2 d();
}

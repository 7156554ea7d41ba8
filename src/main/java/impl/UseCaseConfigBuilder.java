package impl;

/** Builder of a use case config. */
public interface UseCaseConfigBuilder {
    /** The config of the options set so far. */
    ImageOutputConfig getUseCaseConfig();
}

package camera2;

/** The use case config of the metering-repeating session. */
public final class MeteringRepeatingConfig {
}

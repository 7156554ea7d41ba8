package u;

/** The use case config of the metering-repeating session. */
public final class g1_2 {
}

package transport;

import java.util.Arrays;
import java.util.Objects;

/**
 * An encoded event payload: the bytes and the name of their encoding (e.g. "proto", "json").
 */
public final class EncodedPayload {
    public final String encoding;
    public final byte[] bytes;

    public EncodedPayload(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncodedPayload && Objects.equals(encoding, ((EncodedPayload) o).encoding) && Arrays.equals(bytes, ((EncodedPayload) o).bytes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(encoding) * 31 + Arrays.hashCode(bytes);
    }
}

package o3;

import java.util.Arrays;
import java.util.Objects;

/**
 * An encoded event payload: the bytes and the name of their encoding (e.g. "proto", "json").
 */
public final class l_2 {
    public final String encoding;
    public final byte[] bytes;

    public l_2(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof l_2 && Objects.equals(encoding, ((l_2) o).encoding) && Arrays.equals(bytes, ((l_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(encoding) * 31 + Arrays.hashCode(bytes);
    }
}

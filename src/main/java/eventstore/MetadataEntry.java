package eventstore;

import java.util.Objects;

/** One metadata name and value of an event; equal entries collapse in a set. */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MetadataEntry && Objects.equals(name, ((MetadataEntry) o).name)
                && Objects.equals(value, ((MetadataEntry) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}

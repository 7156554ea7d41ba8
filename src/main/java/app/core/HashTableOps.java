package app.core;

import java.util.Objects;

/** Operations on CompactMap's hash table and entry arrays. */
public final class HashTableOps {
    private HashTableOps() {
    }

    /**
     * Unlinks the entry for key (and, when values is not null, value) from its bucket chain and
     * returns its index, or -1 when there is none. The arrays themselves are left as they are.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = HashMixer.mixK1(Objects.hashCode(key));
        int[] heads = (int[]) table;
        int bucket = hash & mask;
        int previous = -1;
        for (int next = heads[bucket]; next != 0; ) {
            int index = next - 1;
            int entry = entries[index];
            next = entry & mask;
            if ((entry & ~mask) == (hash & ~mask) && Objects.equals(key, keys[index])
                    && (values == null || Objects.equals(value, values[index]))) {
                if (previous == -1) {
                    heads[bucket] = next;
                } else {
                    entries[previous] = (entries[previous] & ~mask) | next;
                }
                return index;
            }
            previous = index;
        }
        return -1;
    }
}

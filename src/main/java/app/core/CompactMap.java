/*
 * Implements get, put, remove and clear directly on index-linked arrays, while entrySet and keySet
 * hand iteration to MapView. indexOf hashes a key with HashMixer.mixK1, picks a bucket by the mask
 * and walks the chain; put builds on it, and removeKey relies on HashTableOps.removeEntry to
 * unlink before moveLastEntry compacts the arrays. The modification count in metadata is what
 * CompactMapIterator compares to detect outside changes.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A hash map kept in flat arrays: keys, values and per-entry hash bits with the 1-based index of
 * the next entry in the bucket (0 ends a chain). Entries stay packed in insertion order; a removal
 * moves the last entry into the hole.
 */
public class CompactMap extends AbstractMap {
    /**
     * removeKey returns this for a missing key, so a key mapped to null can be told apart from an
     * absent one.
     */
    static final Object NOT_FOUND = new Object();

    /** Bucket heads (1 + entry index, 0 = empty) as an int[], or null before the first put. */
    Object table;
    int[] entries;
    Object[] keys;
    Object[] values;
    /** Low 5 bits: log2 of the table size; the rest counts modifications in steps of 32. */
    int metadata;
    /**
     * Live entries fill slots 0 to entryCount - 1; slots beyond hold null and 0.
     */
    int entryCount;

    Map delegateOrNull() {
        return table instanceof Map ? (Map) table : null;
    }

    boolean needsAllocArrays() {
        return table == null;
    }

    int hashTableMask() {
        // Only the low 5 bits count: metadata 2 gives a 4-bucket table and mask 3, whatever the
        // modification count above.
        return (1 << (metadata & 31)) - 1;
    }

    int[] entryArray() {
        return entries;
    }

    Object[] keyArray() {
        return keys;
    }

    Object[] valueArray() {
        return values;
    }

    int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = HashMixer.mixK1(Objects.hashCode(key));
        int mask = hashTableMask();
        // Links are 1-based so 0 can end a chain; a head of 3 means entry index 2.
        for (int next = ((int[]) table)[hash & mask]; next != 0; ) {
            int index = next - 1;
            int entry = entries[index];
            // Matching the stored high hash bits first skips most equals calls on chain mates with
            // different hashes.
            if ((entry & ~mask) == (hash & ~mask) && Objects.equals(key, keys[index])) {
                return index;
            }
            next = entry & mask;
        }
        return -1;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        if (needsAllocArrays()) {
            // The first put allocates 4 buckets (metadata 2, mask 3) and room for 3 entries.
            table = new int[4];
            metadata = 2;
            entries = new int[3];
            keys = new Object[3];
            values = new Object[3];
        }
        // An existing key keeps its slot and only its value changes; the modification count is not
        // bumped.
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        int mask = hashTableMask();
        // Keeps entryCount at most the mask so every 1-based index fits in the mask bits: with
        // mask 3, a fourth entry first doubles the table to 8 buckets, mask 7.
        if (entryCount + 1 > mask) {
            mask = resizeTable();
        }
        if (entryCount == keys.length) {
            // Grows by about half: 3 slots become 5, then 8, then 13.
            int capacity = entryCount + (entryCount >> 1) + 1;
            entries = Arrays.copyOf(entries, capacity);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        // The new entry becomes its bucket's head, so newer entries are found first.
        link(entryCount, HashMixer.mixK1(Objects.hashCode(key)), mask, (int[]) table);
        keys[entryCount] = key;
        values[entryCount] = value;
        entryCount++;
        // Adding 32 bumps the modification count without touching the low size bits.
        metadata += 32;
        return null;
    }

    private void link(int index, int hash, int mask, int[] heads) {
        entries[index] = (hash & ~mask) | heads[hash & mask];
        heads[hash & mask] = index + 1;
    }

    /** Doubles the table and relinks every entry; returns the new mask. */
    private int resizeTable() {
        // The links must be rebuilt because both the bucket and the split between hash bits and
        // next-index bits depend on the mask.
        metadata++;
        int mask = hashTableMask();
        int[] heads = new int[mask + 1];
        for (int i = 0; i < entryCount; i++) {
            link(i, HashMixer.mixK1(Objects.hashCode(keys[i])), mask, heads);
        }
        table = heads;
        return mask;
    }

    /** Moves entry entryCount - 1 into dst (already unlinked) and points its chain at dst. */
    void moveLastEntry(int dst, int mask) {
        int src = entryCount - 1;
        if (dst < src) {
            Object key = keys[src];
            keys[dst] = key;
            values[dst] = values[src];
            entries[dst] = entries[src];
            int[] heads = (int[]) table;
            int bucket = HashMixer.mixK1(Objects.hashCode(key)) & mask;
            // Whatever pointed at src + 1, the bucket head or an earlier chain entry, must now
            // point at dst + 1; the copied link in entries[dst] stays valid.
            if (heads[bucket] == src + 1) {
                heads[bucket] = dst + 1;
            } else {
                int index = heads[bucket] - 1;
                while ((entries[index] & mask) != src + 1) {
                    index = (entries[index] & mask) - 1;
                }
                entries[index] = (entries[index] & ~mask) | (dst + 1);
            }
        }
        // Clears the vacated last slot; when dst equals src this is all the removal needs.
        keys[src] = null;
        values[src] = null;
        entries[src] = 0;
    }

    /** Removes key and returns its value, or NOT_FOUND. */
    Object removeKey(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = hashTableMask();
        // Null values means a match on key alone; removeEntry only unlinks, and the slot is
        // refilled below.
        int index = HashTableOps.removeEntry(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object old = values[index];
        // With entries a, b, c, removing a moves c into slot 0, so order becomes c, b.
        moveLastEntry(index, mask);
        entryCount--;
        metadata += 32;
        return old;
    }

    @Override
    public Object remove(Object key) {
        Object old = removeKey(key);
        return old == NOT_FOUND ? null : old;
    }

    @Override
    public int size() {
        return entryCount;
    }

    @Override
    public void clear() {
        if (needsAllocArrays()) {
            return;
        }
        metadata += 32;
        Arrays.fill(keys, 0, entryCount, null);
        Arrays.fill(values, 0, entryCount, null);
        Arrays.fill(entries, 0, entryCount, 0);
        // Capacity is kept; only the heads and used slots are zeroed.
        Arrays.fill((int[]) table, 0);
        entryCount = 0;
    }

    @Override
    public Set entrySet() {
        return new MapView(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapView(this, 1);
    }
}

/*
 * Iterates by slot index straight over CompactMap's arrays and detects outside changes by
 * comparing the map's metadata with the copy taken at creation; its own remove updates that copy
 * so iteration can go on.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a CompactMap in index order: mode 1 yields entries, mode 0 keys. */
public final class CompactMapIterator implements Iterator {
    private final CompactMap map;
    private final int mode;
    private int expectedMetadata;
    private int current;
    private int last = -1;

    public CompactMapIterator(CompactMap map, int mode) {
        this.map = map;
        this.mode = mode;
        this.expectedMetadata = map.metadata;
    }

    @Override
    public boolean hasNext() {
        return current < map.entryCount;
    }

    @Override
    public Object next() {
        checkForModification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = current++;
        Object key = map.keys[last];
        if (mode == 0) {
            return key;
        }
        // setValue writes through with put, and put on an existing key leaves metadata unchanged,
        // so iterating continues without a ConcurrentModificationException.
        return new AbstractMap.SimpleEntry(key, map.values[last]) {
            @Override
            public Object setValue(Object value) {
                map.put(key, value);
                return super.setValue(value);
            }
        };
    }

    @Override
    public void remove() {
        checkForModification();
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.remove(map.keys[last]);
        // The map's removeKey added 32 to metadata; matching it keeps the next check from failing.
        expectedMetadata += 32;
        // The last entry moved into the hole and is yet to be visited.
        current = last;
        last = -1;
    }

    private void checkForModification() {
        if (map.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
    }
}

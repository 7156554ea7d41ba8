/*
 * Presents a CompactMap as either its entry set (mode 0) or its key set. Each lookup, removal and
 * iteration first asks the map for a delegate Map. When one exists, the call is forwarded to that
 * map's own entry or key set. Otherwise it works directly on the CompactMap's hash table and its
 * parallel key, value and entry arrays. Size and clear act on the whole map in both modes, so
 * clearing either view empties the map.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet {
    public final int mode;  // 0 = entry set, otherwise key set
    public final CompactMap map;

    public MapView(CompactMap compactMap, int mode) {
        super();
        this.mode = mode;
        this.map = compactMap;
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                CompactMap compactMap = this.map;
                Map delegate = compactMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().contains(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int index = compactMap.indexOf(entry.getKey());
                    // An entry counts only if its key is present and the stored value equals its
                    // value under Objects.equals.
                    return index != -1 && Objects.equals(compactMap.valueArray()[index], entry.getValue());
                }
                // An object that is not a Map.Entry is never in the entry view, even if it equals
                // a key.
                return false;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                CompactMap compactMap = this.map;
                Map delegate = compactMap.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().remove(obj);
                }
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // With no arrays allocated yet there is no table to search, so removal reports
                // false.
                if (compactMap.needsAllocArrays()) {
                    return false;
                }
                int mask = compactMap.hashTableMask();
                Object key = entry.getKey();
                Object value = entry.getValue();
                Object table = compactMap.table;
                // Both the entry's key and value are passed along with the table mask and arrays;
                // a result of -1 means nothing was removed and the map is left unchanged.
                int index = HashTableOps.removeEntry(key, value, mask, (Object) Objects.requireNonNull(table), compactMap.entryArray(), compactMap.keyArray(), compactMap.valueArray());
                if (index == -1) {
                    return false;
                }
                // The freed index goes to moveLastEntry before the count drops, and metadata rises
                // by 32 on every successful entry removal.
                compactMap.moveLastEntry(index, mask);
                compactMap.entryCount--;
                compactMap.metadata += 32;
                return true;
            default:
                CompactMap compactMap2 = this.map;
                Map delegate2 = compactMap2.delegateOrNull();
                // Without a delegate, removal succeeds only when removeKey returns something other
                // than the NOT_FOUND marker, compared by identity.
                return delegate2 == null ? compactMap2.removeKey(obj) != CompactMap.NOT_FOUND : delegate2.keySet().remove(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                CompactMap compactMap = this.map;
                Map delegate = compactMap.delegateOrNull();
                // The entry view builds its iterator with argument 1 and the key view with 0.
                return delegate != null ? delegate.entrySet().iterator() : new CompactMapIterator(compactMap, 1);
            default:
                CompactMap compactMap2 = this.map;
                Map delegate2 = compactMap2.delegateOrNull();
                return delegate2 != null ? delegate2.keySet().iterator() : new CompactMapIterator(compactMap2, 0);
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

}

/*
 * A changeable extras map that starts as a copy of another's entries.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * The int argument is ignored; entries start from EmptyCreationExtras.INSTANCE.
     */
    public MutableCreationExtras(int i) {
        this(EmptyCreationExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // The entries are copied, so later changes to initialExtras leave this map unchanged.
        this.map.putAll(initialExtras.map);
    }
}

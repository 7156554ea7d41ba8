package app.core;

import sun.misc.Unsafe;

final class UnsafeCas {
    private UnsafeCas() {
    }

    /**
     * Compare-and-swap that retries a spurious failure and fails only when the field no longer
     * holds expect.
     */
    static boolean compareAndSwapObject(Unsafe unsafe, Object target, long offset, Object expect, Object update) {
        while (!unsafe.compareAndSwapObject(target, offset, expect, update)) {
            if (unsafe.getObject(target, offset) != expect) {
                return false;
            }
        }
        return true;
    }
}

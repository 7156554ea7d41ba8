package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Finds the Unsafe instance held in one of Unsafe's own static fields.
 */
final class UnsafeAction implements PrivilegedExceptionAction<Unsafe> {
    @Override
    public Unsafe run() throws Exception {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Unsafe) {
                return (Unsafe) value;
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }
}

package androidx.datastore.preferences.protobuf;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared static helpers: string joins, a log line, descriptor property maps and the exception an
 * encoder without a body gives.
 */
public final class f_2 {
    private f_2() {
    }

    public static String C(String a, String b, String c) {
        return a + b + c;
    }

    public static String l(String a, String b) {
        return a + b;
    }

    public static String o(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void x(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** A property map holding one annotation under its type. */
    public static HashMap q(Class annotationType, Object annotation) {
        HashMap map = new HashMap();
        map.put(annotationType, annotation);
        return map;
    }

    /** An unmodifiable copy of a descriptor's properties. */
    public static Map s(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static Map y(HashMap map) {
        return s(map);
    }

    /** Returns, does not throw, the exception for an object that cannot be encoded. */
    public static RuntimeException f(Object obj) {
        return new UnsupportedOperationException("Cannot encode " + obj);
    }
}

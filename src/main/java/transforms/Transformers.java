/*
 * Holds two shared payload transformers, built with modes 3 and 2, for callers to reuse.
 */
package transforms;

import app.core.PayloadTransformer;

public final class Transformers {
    public static final PayloadTransformer JSON_TRANSFORMER = new PayloadTransformer(3);
    public static final PayloadTransformer PROTO_TRANSFORMER = new PayloadTransformer(2);

    private Transformers() {
    }
}

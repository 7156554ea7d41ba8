/*
 * Static pass-throughs to the Context attribution-tag methods. Both exist only from API 30, so
 * callers must check the release before calling.
 */
package attribution;

import android.content.Context;

/** Attribution-tag calls of API 30. */
public final class AttributionContexts {
    private AttributionContexts() {
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }
}

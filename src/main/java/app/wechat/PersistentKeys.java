/*
 * Static one-element set that holds only the string sortwise_forever.
 */
package app.wechat;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class PersistentKeys {
    public static final Set foreverKeys = SetsKt.setOf("sortwise_forever");
}

package app.wechat;

import j7.w_2;

import java.util.Set;

public abstract class PersistentKeys {
    /**
     * Built once from the single key shown and shared statically.
     */
    public static final Set foreverKeys = w_2.b("sortwise_forever");
}

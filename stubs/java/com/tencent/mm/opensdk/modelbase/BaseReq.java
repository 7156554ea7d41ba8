// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.modelbase.BaseReq (the served SDK only
// works with the genuine, Tencent-signed WeChat app): a request the app sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("type", getType());
        bundle.putString("transaction", transaction);
    }
}

// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.modelbase.BaseResp (the served SDK only
// works with the genuine, Tencent-signed WeChat app): a reply WeChat sends back to the app.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("type", getType());
        bundle.putInt("errCode", errCode);
        bundle.putString("errStr", errStr);
        bundle.putString("transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("errCode");
        errStr = bundle.getString("errStr");
        transaction = bundle.getString("transaction");
    }
}

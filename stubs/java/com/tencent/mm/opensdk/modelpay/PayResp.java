// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.modelpay.PayResp (the served SDK only
// works with the genuine, Tencent-signed WeChat app): the pay reply (type 5).
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public PayResp() {}

    public PayResp(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return 5;
    }
}

// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.modelpay.PayReq (the served SDK only
// works with the genuine, Tencent-signed WeChat app): the pay request (type 5).
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("appId", appId);
        bundle.putString("partnerId", partnerId);
        bundle.putString("prepayId", prepayId);
        bundle.putString("packageValue", packageValue);
        bundle.putString("nonceStr", nonceStr);
        bundle.putString("timeStamp", timeStamp);
        bundle.putString("sign", sign);
    }
}

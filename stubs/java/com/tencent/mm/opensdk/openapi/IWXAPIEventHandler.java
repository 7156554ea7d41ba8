// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.IWXAPIEventHandler (the served
// SDK only works with the genuine, Tencent-signed WeChat app).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}

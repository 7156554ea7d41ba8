// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory and its IWXAPI (the
// served SDK only works with the genuine, Tencent-signed WeChat app, a sign-in and pay service this
// host can't have). WeChat counts as installed when the package com.tencent.mm is; a request starts
// it with an Intent whose extras carry the request, and a reply is read from the extras of the Intent
// that WeChat sends back to the app's wxapi activities. There is no signature or checksum check.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            Bundle extras = new Bundle();
            req.toBundle(extras);
            Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(WECHAT_PACKAGE).putExtras(extras)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent.getExtras();
            int type = extras == null ? 0 : extras.getInt("type");
            if (type == 1) {
                handler.onResp(new SendAuth.Resp(extras));
            } else if (type == 5) {
                handler.onResp(new PayResp(extras));
            } else {
                return false;
            }
            return true;
        }
    }
}

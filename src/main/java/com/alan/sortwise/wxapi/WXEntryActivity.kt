/*
 * The WeChat SDK starts this activity with its reply. onCreate and onNewIntent both pass the
 * intent to WechatManager.api, which calls back onReq or onResp on this handler. onResp forwards
 * the reply to WechatManager and then finishes the activity.
 */
package com.alan.sortwise.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wechat.WechatManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/** Receives WeChat's login reply (pay replies too, through WXPayEntryActivity) for WechatManager. */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatManager.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent would still return the intent the activity was first created
        // with.
        setIntent(intent)
        WechatManager.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        WechatManager.onResponse(resp)
        finish()
    }
}

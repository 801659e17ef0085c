/*
 * Receives the intents that the WeChat SDK sends back. onCreate and onNewIntent both pass the
 * intent to the SDK, which answers through onReq or onResp. Every path finishes the screen. Only a
 * successful authorisation response hands its code to WxLoginManager.
 */
package com.zalvolia.health.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.listeners.SessionManager
import app.wxlogin.WxLoginManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The screen the WeChat app returns to with the result of an authorisation request. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, SessionManager.instance.appId, false)
        // If the SDK cannot handle the intent, no callback follows, so the screen finishes here
        // instead.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored so that getIntent returns it once the screen is reused.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only an authorisation response with ERR_OK yields a code. Cancelled or denied responses
        // still finish the screen without it.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxLoginManager.onAuthCode(resp.code)
        }
        finish()
    }
}

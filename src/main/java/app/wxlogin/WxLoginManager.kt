package app.wxlogin

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.listeners.SessionManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Asks the WeChat app to authorise this app; WXEntryActivity hands the authorisation code back
 * here and it goes to the callback of the latest request, as long as its owner is alive.
 */
object WxLoginManager {
    private var pending: ((String) -> Unit)? = null

    fun loginWithWeChat(context: Context, owner: LifecycleOwner, onCode: (String) -> Unit) {
        val appId = SessionManager.instance.appId
        val api = WXAPIFactory.createWXAPI(context, appId, false)
        api.registerApp(appId)
        pending = onCode
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && pending === onCode) {
                pending = null
            }
        })
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wx_login"
        })
    }

    /** The code from a granted authorisation; a denied or cancelled one never arrives here. */
    fun onAuthCode(code: String) {
        val callback = pending
        pending = null
        callback?.invoke(code)
    }
}

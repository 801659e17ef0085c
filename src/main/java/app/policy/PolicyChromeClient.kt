/*
 * Keeps the policy page's toolbar title in step with the loaded page's title. It reads the title
 * from the WebView rather than the callback argument, and falls back to Y.a when the view is null.
 */
package app.policy

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zalvolia.health.app.agreement.PolicyPageActivity
import app.bridge.Y

/**
 * 隐私政策WebChromeClient
 * 处理页面标题更新的回调
 */
class PolicyChromeClient(
    private val activity: PolicyPageActivity
) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // 每次收到页面标题时更新Toolbar标题
        activity.toolbarHelper.setTitle(view?.title ?: Y.a(5766))
    }
}

/*
 * Routes links inside the policy WebView. The internal scheme selects a page by its page query
 * value. The tier page goes to tier detail or login depending on the session token, the rule page
 * goes to the integral rules, and any other page loads in place. The external scheme reads a url
 * query value and opens it outside, after a terms dialog when params is hangseng. All other
 * schemes load in the same WebView. Every branch returns true, so the WebView never handles a link
 * by itself.
 */
package app.policy

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.api.IntentProxyFactory
import app.listeners.SessionManager
import app.loginoption.LoginOptionRouter
import app.ui2.TermsDialogFactory
import click.ViewClickBinder
import com.zalvolia.health.app.agreement.PolicyPageActivity
import java.net.URLDecoder
import app.bridge.Y

/**
 * 隐私政策WebView客户端
 * 处理URL拦截、页面加载完成回调和特殊协议(internal/external)路由
 */
class PolicyWebViewClient(
    private val activity: PolicyPageActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // ViewClickBinder is told before the superclass runs and before the title is read.
        ViewClickBinder.onPageFinished(this, view)
        super.onPageFinished(view, url)
        // 页面加载完成后更新Toolbar标题
        activity.toolbarHelper.setTitle(view?.title ?: Y.a(5756))
    }

    /**
     * Returns true in every branch, so any load that happens is started here through view.loadUrl
     * or by leaving the page.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // 处理重定向URL，自定义协议规则跳转页面
        if (request == null || request.url == null) return true  // 空URL直接返回

        val url = request.url.toString()
        val logLine = "overrideUrl:$url"
        // PRO渠道下不输出调试日志
        if ("PRO" != "PRO") {
            Log.v("policy", logLine)
        }

        val uri = Uri.parse(url)
        when (uri.scheme) {
            "internal" -> {
                // A missing page value becomes an empty string and falls to the in-place load.
                val page = uri.getQueryParameter("page")?.let { URLDecoder.decode(it, "utf-8") } ?: ""
                when (page) {
                    "tier" -> {
                        val activity = activity  // 获取Activity引用
                        // Built from the activity before the token check, but used only in the
                        // logged-out branch.
                        val loginOptionRouter = IntentProxyFactory.createForContext(activity, LoginOptionRouter::class.java)
                        // A non-empty session token counts as logged in.
                        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                            // 已登录，跳转等级详情页
                            this@PolicyWebViewClient.activity.router.openTierDetail()
                        } else {
                            // 未登录，跳转登录页
                            loginOptionRouter.openLoginOptionPage()
                        }
                        // The WebView stays on its current page; navigation leaves it for another
                        // screen.
                        return true
                    }
                    "rule" -> {
                        // Opens the rules screen whatever the login state.
                        this@PolicyWebViewClient.activity.router.openIntegralRules()
                        return true
                    }
                    else -> {
                        // 其他internal页面在当前WebView中加载
                        if (view != null) {
                            // ViewClickBinder is notified before each load started here, as in the
                            // last branch.
                            ViewClickBinder.onLoadUrl(view)
                            view.loadUrl(url)
                        }
                        return true
                    }
                }
            }
            "external" -> {
                // A link with no url value is swallowed without opening anything.
                val externalUrl = uri.getQueryParameter("url") ?: return true
                val decodedUrl = URLDecoder.decode(externalUrl, "utf-8")
                // PRO渠道下不输出调试日志
                if ("PRO" != "PRO") {
                    Log.v("policy", "externalUrl:$decodedUrl")
                }

                // Only an exact hangseng params value triggers the terms dialog.
                val params = uri.getQueryParameter("params")
                if (params != null) {
                    val decodedParams = URLDecoder.decode(params, "utf-8")
                    if (decodedParams == "hangseng") {
                        // 显示条款对话框
                        val builder = TermsDialogFactory.showHaseTermsDialog(this@PolicyWebViewClient.activity) { dialog ->
                            // 对话框完成回调：打开外部URL并关闭对话框
                            PolicyPageActivity.openExternalUrl(this@PolicyWebViewClient.activity, decodedUrl)
                            // The dialog closes only after the external URL has been opened.
                            dialog.dismissAllowingStateLoss()
                        }
                        // Return comes right after showing, so the URL opens later, from the
                        // dialog callback.
                        builder.show(this@PolicyWebViewClient.activity.supportFragmentManager)
                        return true
                    }
                    // 直接打开外部URL
                    PolicyPageActivity.openExternalUrl(this@PolicyWebViewClient.activity, decodedUrl)
                }
                // Consumes the link whether or not the external URL was opened.
                return true
            }
            else -> {
                // 其他协议直接在当前WebView中加载
                if (view != null) {
                    // http and https links also end here and replace the current page in this
                    // view.
                    ViewClickBinder.onLoadUrl(view)
                    view.loadUrl(url)
                }
                return true
            }
        }
    }
}

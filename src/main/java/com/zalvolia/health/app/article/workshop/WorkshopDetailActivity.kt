/*
 * Shows one workshop article in a WebView, with a route button whose label and action depend on
 * whether SessionManager holds a token. onCreate sets up the toolbar share button, the web
 * settings and the route button, then subscribes an ApiCallbackBuilder for ArticleDetailResp. That
 * builder is fed by a PresenterSourceProvider over the controller, and its success and failure go
 * to handlers built around the same controller. The controller is a WorkshopPresenter built from
 * the article id and an MvpComponent, which joins this view, WorkshopDetailRepository and a
 * WorkshopEvents proxy. showArticle and showErrorTips are the WorkshopView callbacks that put
 * results on screen.
 */
package com.zalvolia.health.app.article.workshop

import app.loginoption.LoginOptionRouter
import app.listeners.SessionManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import articles.FailureHandler
import articles.PresenterSourceProvider
import articles.QhmsPreloadOverlay
import articles.ShareClickListener
import articles.SuccessHandler
import articles.WorkshopEvents
import articles.WorkshopPresenter
import articles.WorkshopView
import com.zalvolia.health.R
import com.zalvolia.health.app.article.detail.WebViewComponent
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.thirdParty.SysConfigLoader
import com.zalvolia.health.tools.ActivityOrFragment
import com.zalvolia.retrofit_data.entity.data.ArticleInfo
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.Y
import app.partner.PartnerPresenter
import app.webcallback.ArticleShareToolbar
import click.ViewClickBinder

class WorkshopDetailActivity : BaseActivity(), WorkshopView {

    /**
     * Stays null until showArticle runs, then holds the article last rendered.
     */
    var articleInfo: ArticleInfo? = null

    val toolbarComponent by lazy {
        ArticleShareToolbar(findViewById<Toolbar>(com.hangseng.gbawellness.R.id.toolBar))
    }

    val repository by lazy { WorkshopDetailRepository() }

    /**
     * Falls back to an empty string when the extra is missing, so the id is never null.
     */
    val articleId by lazy { intent.getStringExtra(Y.a(3487)) ?: "" }

    val presenter by lazy {
        val mvpHost = IntentProxyFactory.createForActivity(
            this, WorkshopEvents::class.java
        )
        MvpComponent(this, repository, mvpHost)
    }

    /**
     * The first access builds articleId and presenter as well; that first access happens in
     * onCreate, after the intent and content view exist.
     */
    val controller by lazy { WorkshopPresenter(articleId, presenter, this) }

    val shareHelper by lazy { PartnerPresenter(ActivityOrFragment(this)) }

    val component by lazy {
        IntentProxyFactory.createForActivity(this, WorkshopEvents::class.java)
    }

    override fun showArticle(articleInfo: ArticleInfo) {
        this.articleInfo = articleInfo
        // The literal below continues this prefix. It closes a quoted attribute with
        // thumbLocation, adds title and content divs, and closes the body and html tags.
        val tailContent = Y.a(3527)
        val webView = findViewById<WebViewComponent>(R.id.web_component).mWebView
        // When the component has no WebView nothing is loaded, but articleInfo has already been
        // stored.
        if (webView != null) {
            val content =
                "${tailContent}${articleInfo.thumbLocation}\" />\n        \t\t<div class=\"title\">${articleInfo.title}</div>\n        \t\t<div class=\"content\">${articleInfo.content}<div>\n        \t</div>\n        </body>\n        </html>\n    ".trimIndent()
            ViewClickBinder.setup(webView)
            val basehost = "https://wellness.example/remote/"
            // The base URL lets relative links in the article body resolve against that host; the
            // history URL is left null.
            webView.loadDataWithBaseURL(basehost, content, "text/html", "utf-8", null)
        }
    }

    /**
     * The lint warning is suppressed because JavaScript is turned on for the article WebView
     * below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_workshop_detail)

        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        val toolbarHelper = ToolbarHelper(this, toolbar)
        toolbarHelper.setTitleRes(com.hangseng.gbawellness.R.string.workshop_detail_title)
        val shareButton =
            toolbarHelper.addIconButton(com.hangseng.gbawellness.R.mipmap.icon_share, ShareClickListener(this))

        val webView = findViewById<WebViewComponent>(R.id.web_component).mWebView
        webView?.settings?.let {
            it.javaScriptEnabled = true
            // Caching is disabled, so each page load bypasses the WebView cache.
            it.cacheMode = WebSettings.LOAD_NO_CACHE
        }

        val routeButton = findViewById<TextView>(R.id.btn_route)
        // isEmpty is true for both a null and an empty token, so either counts as a guest.
        val btnTextId = if (TextUtils.isEmpty(SessionManager.instance.token)) {
            // 如果没有登录，明确隐藏分享按钮
            shareButton.visibility = View.GONE
            com.hangseng.gbawellness.R.string.workshop_detail_login_btn
        } else {
            // 如果已登录，明确显示分享按钮
            shareButton.visibility = View.VISIBLE
            com.hangseng.gbawellness.R.string.workshop_jump_qhms_app
        }
        routeButton.text = getString(btnTextId)
        // As ClickDispatcher's case for this activity (that Java class waits on many screens
        // outside the build): a guest is sent to log in, a signed-in user to the partner app's
        // webinar page.
        ViewClickBinder.bindClick(routeButton, View.OnClickListener {
            // The token is read again at click time, so the action follows the current session
            // even though the label was fixed in onCreate.
            if (TextUtils.isEmpty(SessionManager.instance.token)) {
                IntentProxyFactory.createForContext(this, LoginOptionRouter::class.java).openLoginOptionPage()
            } else {
                shareHelper.invokeAction("Webinar")
            }
        })

        val apiProvider = PresenterSourceProvider(controller)
        // Both handlers are attached before subscribe is called.
        val builder = ApiCallbackBuilder<ArticleDetailResp>(false, apiProvider)
        builder.setOnSuccess(SuccessHandler(controller))
        builder.setOnFail(FailureHandler(controller))
        builder.subscribe()

        // The overlay is shown only for a signed-in session, matching the branch that shows the
        // share button.
        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            val overlay = QhmsPreloadOverlay(this)
            // Elevation also sets drawing order, so the overlay is drawn above siblings with a
            // lower elevation.
            overlay.elevation = 100F // 设置一个非零的海拔值
            overlay.show(SysConfigLoader.ConfigChannel.QHMS)
        }
    }

    override fun showErrorTips(error: ApiException) {
        showErrorToast(this, error)
    }
}

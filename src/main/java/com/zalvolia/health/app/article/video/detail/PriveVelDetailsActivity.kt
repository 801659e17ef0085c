/*
 * Shows one video's details. onCreate reads the id extra and starts a detail request through a
 * presenter. The lazy properties build that presenter on first access, going from the repository
 * to MvpComponent to PresenterHost. The activity acts as the PriveVelView: showDetail builds an
 * HTML page from the decoded video value, the escaped title and a subtitle of views and date, then
 * loads it into the web component's WebView, and showErrorMsg reports failures.
 */
package com.zalvolia.health.app.article.video.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.app.article.detail.WebViewComponent
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailInfo
import app.common.api.ApiCallbackBuilder
import app.common.api.ToolbarHelper
import app.common.api.getApiErrorMessage
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.TimeZone
import app.mvp.MvpComponent
import app.network.ApiException
import app.ui.Toaster
import video.corner.detail.DetailSuccessHandler
import video.corner.detail.ErrorHandler
import video.corner.detail.FetchDetailCall
import video.corner.detail.PresenterHost
import video.corner.detail.PriveVelApi
import video.corner.detail.PriveVelSelector
import video.corner.detail.PriveVelView
import app.web.ArticleWebChromeClient
import click.ViewClickBinder

class PriveVelDetailsActivity : BaseActivity(), PriveVelView {

    val cachedViews: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Caches non-null lookups by id; a missing view is looked up again on every call.
     */
    fun findViewCached(id: Int): View? {
        var v = cachedViews[id]
        if (v == null) {
            v = findViewById<View>(id)
            if (v != null) {
                cachedViews[id] = v
            }
        }
        return v
    }

    /**
     * Created lazily, so the toolbar is only looked up after setContentView has run.
     */
    private val toolbarComponent by lazy {
        val v = findViewById<View>(com.hangseng.gbawellness.R.id.toolBar)
        PriveVelSelector(v as Toolbar, "")
    }

    /**
     * The repository keeps this activity so that its calls can be bound to it.
     */
    private val repository by lazy { PriveVelDetailsRepository(this) }

    private val hostRouter by lazy { MvpComponent<PriveVelView, PriveVelApi, Nothing>(this, repository, null) }

    private val detailPresenter by lazy { PresenterHost(hostRouter, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_video_corner_details)

        val presenter = detailPresenter
        // A missing extra becomes an empty id rather than null.
        val id = intent.getStringExtra("id") ?: ""
        // Both handlers are attached before subscribe(), and both share the presenter that owns
        // the repository.
        val request = ApiCallbackBuilder(false, FetchDetailCall(presenter, id))
        request.onSuccess(DetailSuccessHandler(presenter))
        request.onFail(ErrorHandler(presenter))
        request.subscribe()
    }

    override fun showDetail(detail: PriveVelDetailInfo) {
        toolbarComponent.title = detail.name
        toolbarComponent.bindToolbar(detail)

        // decode videoUrl
        val videoUrl = URLDecoder.decode(detail.videoUrl, "utf-8") ?: ""
        val articleTitle = detail.name
        // The source time is parsed as UTC with a literal Z, but the output formatter uses the
        // device zone, so 08:30 UTC shows as 16:30 on a UTC+8 device.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        var mDate = ""
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // If parsing fails, mDate stays empty and the subtitle ends with only the spacing.
        try {
            val date = simpleDateFormat.parse(detail.creationTime)
            mDate = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
        } catch (e: java.lang.Exception) {}
        // The non-breaking space entities take effect because this string is inserted into the
        // HTML page below.
        val subTitle = "${this.getString(com.hangseng.gbawellness.R.string.video_corner_detail_views, detail.view.toString())}&nbsp;&nbsp;&nbsp;$mDate"

        val toolbar = findViewCached(R.id.toolBar) as Toolbar
        val myToolbarHelper = ToolbarHelper(this, toolbar)

        myToolbarHelper.setTitle(articleTitle)
        val webComponent = findViewCached(R.id.web_component) as WebViewComponent
        val mWebView = webComponent.mWebView

        // When the component has no WebView, nothing is rendered.
        if (mWebView != null) {
            val webViewClient = ArticleWebChromeClient(this)
            mWebView.webChromeClient = webViewClient
            mWebView.isVerticalScrollBarEnabled = false //如果不设置WebView则显示滚动条
            mWebView.isHorizontalScrollBarEnabled = false
            val settings = mWebView.settings
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE //设置不缓存
            // The title is escaped so its text cannot break the page markup; the decoded video
            // value goes into the first div as markup.
            val articleTitleHtml = TextUtils.htmlEncode(articleTitle.toString())

            // The font faces map normal weight to the basic font file and both bold and 500 to the
            // medium one. The video box height of 56.25vw gives a 16:9 frame, so a 640 px wide
            // view gets a 360 px tall box.
            var url = """
        <HTML>
            <HEAD>
                <style>
                    @font-face {
                        font-family: flama;
                        src: url("file:///android_asset/font/flama_basic.otf");
                        font-weight: normal;
                    }
                    @font-face {
                        font-family: flama;
                        src: url("file:///android_asset/font/flama_medium.otf");
                        font-weight: bold;
                    }
                    @font-face {
                        font-family: flama;
                        src: url("file:///android_asset/font/flama_medium.otf");
                        font-weight: 500;
                    }
                </style>
            </HEAD>
            <BODY style="margin:0px;font-family:flama;">
                <div style="display:flex;flex-direction:column">
                    <div style="width:100%;height:56.25vw">$videoUrl</div>
                    <div style="padding:15px 20px;display:flex;flex-direction:column;background:#fff;">
                        <span style="font-size:16px;color:#333;">$articleTitleHtml</span>
                        <span style="font-size:14px;color:#999;margin-top:5px">$subTitle</span>
                    </div>
                </div>
            </BODY>
        </HTML>
    """

            // trimIndent strips the common leading whitespace of the raw string before it is
            // loaded.
            url = url.trimIndent()

            ViewClickBinder.setup(mWebView)
            // Loading with a base URL lets relative references in the page resolve against it,
            // while the font files use absolute asset URLs.
            mWebView.loadDataWithBaseURL("https://health.example/remote/", url, "text/html", "utf-8", null)
        }
    }

    /**
     * Reports a failed detail request as a toast whose message is derived from the API error.
     */
    override fun showErrorMsg(error: ApiException) {
        Toaster.makeToast(this, getApiErrorMessage(this, error), 1).show()
    }
}

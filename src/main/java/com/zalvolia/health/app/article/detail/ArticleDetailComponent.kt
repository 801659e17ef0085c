/*
 * Shows one article inside a WebView and acts as the view side of an MVP setup. loadArticle
 * creates and starts the presenter for the given id, sets the toolbar title and adds a share
 * button that starts hidden. showArticle, the ArticleDetailView callback, does three things: it
 * switches between a login prompt and the share button based on the session token, builds a full
 * HTML page from the article fields, and loads that page into the WebView. onParentAttached
 * configures that WebView with JavaScript and no caching, which the video markup relies on.
 * setCollectionStatus later pushes the collected state to the page through a posted
 * WebCallbackTask.
 */
package com.zalvolia.health.app.article.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.common.api.getApiErrorMessage
import app.common.intent.IntentProvider
import click.bindClick
import click.ViewClickBinder
import app.listeners.LoginClickListener
import app.listeners.SessionManager
import app.mvp.MvpComponent
import app.network.ApiException
import app.reward.IntegralPopup
import app.ui.Toaster
import app.ui2.Utils
import app.web.ArticleWebChromeClient
import app.webcallback.ArticleDetailModel
import app.webcallback.ArticleDetailModelApi
import app.webcallback.ArticleDetailPresenter
import app.webcallback.ArticleDetailPresenterImpl
import app.webcallback.ArticleDetailView
import app.webcallback.ArticleShareToolbar
import app.webcallback.LifecyclePresenter
import app.webcallback.WebCallbackTask
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.data.ArticleInfo

class ArticleDetailComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    BaseComponent(context, attrs), ArticleDetailView {

    /**
     * Built on first use from shareArticle, so the toolbar lookup only happens after the layout is
     * inflated.
     */
    private val articleShareToolbar by lazy {
        ArticleShareToolbar(findViewById(com.hangseng.gbawellness.R.id.toolBar))
    }
    /**
     * Null until showArticle receives an article; sharing before then does nothing.
     */
    private var articleInfo: ArticleInfo? = null
    /**
     * Created hidden in loadArticle; showArticle makes it visible only when a session token
     * exists.
     */
    private var shareButton: ImageView? = null

    private val model by lazy {
        ArticleDetailModel()
    }

    /**
     * Bundles this view, the model and a presenter proxy for this context;
     * ArticleDetailPresenterImpl receives it as its owner.
     */
    private val presenterOwner: MvpComponent<ArticleDetailView, ArticleDetailModelApi, ArticleDetailPresenter> by lazy {
        MvpComponent(this, model, IntentProxyFactory.createForContext(context, ArticleDetailPresenter::class.java))
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * The clicked view is not needed. The call goes to the presenter, which stays null until
     * loadArticle runs with a lifecycle owner, so earlier clicks are ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCollectClicked(button: View) {
        presenter?.onCollectClick()
    }

    /** 用于处理分享按钮点击事件 */
    private fun shareArticle() {
        // Has no effect until an article has been shown.
        articleInfo?.let {
            articleShareToolbar.setArticle(it)
        }
    }

    private val loadingDialog by lazy {
        LoadingAnimationDialog(context)
    }

    override fun showLoading() {
        IntegralPopup(context).show()
    }

    /**
     * Assigned by loadArticle and used by onCollectClicked.
     */
    var presenter: LifecyclePresenter? = null

    /**
     * Only creates and starts a presenter when lifecycleOwner is set; the toolbar setup below runs
     * in either case. The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    fun loadArticle(SeminarID: String) {
        lifecycleOwner?.let {
            val presenterImpl = ArticleDetailPresenterImpl(SeminarID, presenterOwner, it)
            presenter = presenterImpl
            presenterImpl.start()
        }
        val act = context as BaseActivity
        val toolbarHelper = ToolbarHelper(act, findViewById<View>(R.id.toolBar) as androidx.appcompat.widget.Toolbar)
        toolbarHelper.setTitle(context.getString(com.hangseng.gbawellness.R.string.article_detail))
        // Hidden until showArticle confirms a logged-in session, so guests never see a share
        // action.
        shareButton = toolbarHelper.addIconButton(com.hangseng.gbawellness.R.mipmap.icon_share) { shareArticle() }.apply {
            visibility = View.GONE
        }

    }

    /**
     * Stores the article for sharing, updates the login state and renders the page. If the
     * WebViewComponent has no WebView yet, only the login and share state change.
     */
    override fun showArticle(article: ArticleInfo) {
        articleInfo = article
        // A non-empty token counts as logged in: the login panel is hidden and sharing is allowed.
        // Without a token the panel is shown and its text is wired to LoginClickListener.
        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            findViewById<ConstraintLayout>(R.id.cl_login).visibility = View.GONE
            shareButton?.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_login).visibility = View.VISIBLE
            shareButton?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_login).bindClick(LoginClickListener(this))
        }
        findViewById<WebViewComponent>(R.id.web_component).mWebView?.let {
            // Text fields are HTML-escaped before being placed in the template. A null field goes
            // through toString and shows as the text "null". The article content is inserted as
            // markup, not escaped.
            val title = escapeHtml(article.title)
            val content = article.content
            val author = escapeHtml(article.author)
            // createTime is multiplied by 1000 before formatting, so a value of 60 becomes 60000.
            val date = article.createTime * 1000L
            val singleDate = Utils.formatTime(date, context.getString(com.hangseng.gbawellness.R.string.year_month_day_time_formatter))
            val avatar = escapeHtml(article.avatar)
            val topic = escapeHtml(article.tags)
            val hasCollected = context.getString(com.hangseng.gbawellness.R.string.has_collected)
            val collect = context.getString(com.hangseng.gbawellness.R.string.collect)
            // Defaults describe an uncollected article. Only isCollect equal to "1" switches to
            // the collected label, grey text and a hidden icon; any other value, null included,
            // keeps the defaults.
            var isCollected = collect
            var color = "#333"
            var visibility = "visible"
            if (article.isCollect == "1") {
                isCollected = hasCollected
                color = "#929292"
                visibility = "hidden"
            }
            var mediaHolder = ""
            // Type 2 is a video. For it, content is used as the player's video id and
            // videoDescription fills the text block, with null giving an empty block. All other
            // types put content straight into a content div.
            if (article.type == 2) {
                val contentDes = article.videoDescription
                // The script loads the YouTube IFrame Player API and builds the player inside the
                // player div once onYouTubeIframeAPIReady fires. It starts playback in
                // onPlayerReady. The id is escaped with escapeJsString because it sits inside a
                // single-quoted JavaScript string. The div height takes the viewport width minus
                // 30px, which matches the body's 15px padding on each side.
                mediaHolder = """
            <!-- 1. The <iframe> (and video player) will replace this <div> tag. -->
                <div id="player" style="width:100%;height:calc((100vw - 30px) * 0.5652);margin-top:15px"></div>
                <div class="content">${contentDes ?: ""}</div>

                <script>
                  // 2. This code loads the IFrame Player API code asynchronously.
                  var tag = document.createElement('script');

                  tag.src = "https://www.youtube.com/iframe_api";
                  var firstScriptTag = document.getElementsByTagName('script')[0];
                  firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);

                  // 3. This function creates an <iframe> (and YouTube player)
                  //    after the API code downloads.
                  var player;
                  function onYouTubeIframeAPIReady() {
                    player = new YT.Player('player', {
                      height: '360',
                      width: '640',
                      videoId:'${escapeJsString(content)}',
                        events: {
                          'onReady': onPlayerReady,
                          'onStateChange': onPlayerStateChange
                        }
                    });
                  }

                  // 4. The API will call this function when the video player is ready.
                  function onPlayerReady(event) {
                    event.target.playVideo();
                    console.log("onPlayerReady")
                    console.log(event.target)
                  }

                  // 5. The API calls this function when the player's state changes.
                  //    The function indicates that when playing a video (state=1),
                  //    the player should play for six seconds and then stop.
                  var done = false;
                  function onPlayerStateChange(event) {
                    if (event.data == YT.PlayerState.PLAYING && !done) {
                      
                      done = true;
                    }
                  }
                  function stopVideo() {
                    console.log("stopVideo")
                    player.stopVideo();
                  }
                </script>
        """.trimIndent()
            } else {
                // The content is raw article HTML, so its own tags render as part of the page.
                mediaHolder = "<div class=\"content\">$content</div>"
            }
            // The fonts come from app assets through file URLs. Images are capped at the page
            // width, and mediaHolder goes under the title and the date line.
            val htmlData = """ 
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
                        body {
                            padding: 15px;
                            margin: 0px;
                            font-family:flama;
                        }
                        img {
                            max-width: 100%;
                            height: auto !important;
                            position:relative;
                        }
                        img::after {
                            content:'';
                            position:absolute;
                            top:0;
                            left:0;
                            background:#eee;
                            width:100%;
                            height:100%;
                        }
                        div {
							max-width:100%;
						}
                        .container {
                            display:flex;
                            flex-direction:column;
                        }
                        .container .title {
                            font-size:16px;
                            color:#333;
                            text-align:justify;
                            text-justify:inter-ideograph;
                            font-weight:700;
                        }
                        .info {
                            display:flex;
                            margin-top:15px;
                        }
                        .info .singleDate {
                            font-size:10px;
                            color:#929292;
                        }
                        .info .avatar {
                            width:25px;
                            height:25px !important;
                            border-radius: 100%;
                            flex-shrink:0;
                        }
                        .info .info-content {
                            flex:1;
                            margin-left:10px;
                        }
                        .info .info-content .name {
                            font-size:12px;
                            color:#333;
                            display:flex;
                            align-items:baseline;
                        }
                        .info .info-content .date {
                            font-size:10px;
                            color:#929292;
                            margin-left:10px;
                        }
                        .info .info-content .topic-row {
                            margin-top:5px;
                            position:relative;
                            align-items:center;
                            display:flex;
                        }
                        .info .info-content .topic {
							border-radius: 5px;
							border: solid 1px #d9d9d9;
							font-size:10px;
							padding:1px 6px;
							margin-right:8px;
                            color:#5c5c5c;
                        }
                        .info .info-content .collect {
                            height:20px;
                            display:flex;
                            align-items:center;
                            position:absolute;
                            right:0;
                            top:0;
                            font-size:12px;
                            color:#333;
                        }
                        #col_text {
                            margin-left:5px;
                        }
                        #col_img {
                            width:15px;
                            height:15px !important;
                        }
                        .content {
                            font-size:14px;
                            margin-top:15px;
                            color:#5c5c5c;
                            width:100%;
							overflow:hidden;
                            text-align:justify; 
                            text-justify:inter-ideograph;
                        }
                    </style>
                </HEAD>
                <BODY>
                    <div class="container">
                        <div class="title">
                            $title
                        </div>
                        <div class="info">
                            <div class="singleDate">$singleDate</div>
                            <!-- <img src="$avatar" class="avatar"/>
                            <div class="info-content">
                                <div class="name">
                                    $author<div class="date">$singleDate</div>
                                </div>
                                <div class="topic-row">
                                     <span class="topic">$topic</span>
                                     <div class="collect" onclick="collectClick()" >
                                        <img id="col_img" style='visibility:$visibility' src="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAB4AAAAeCAYAAAA7MK6iAAAAAXNSR0IArs4c6QAAAoZJREFUSA211j2IE0EUB/Dsbj6IcGKjkKTQVq9MQs6FgFxzx5FOsDnFWsXCzjKFiLXYWiiCYCUkhdecQo5dczmu8KsQi7MwAQ8bDYR8mPh/IRPmJjOzm911YZjdmTfvl5mdSWLFIrqq1arZ7XYfZLPZV5lM5hbq406n81GV3lJ1LNNOaK1We44xd1BOoZxBuZrL5X612+193C9coWEO3TYM449pmhuTyeQQ0ibKlgoPBYso4M1Wq7WHJd7HUv8kWIUHhhWoA2h6AT/Q4YFgQuv1+jMI12l5ZzOdozM7psOXhhmK96hFvXCDBfipvZZXl6NYLN4ej8dPEEPmtlEoFO7h01/WDWJ9WNIcYm3d8rJYWZ3P5++i/THKUdyyrKej0egaHtZkwXwb0FhQlPLgqH3ArCnHynSpS6XSaeA76FtD41+U+wj4zqPsHoO/4Mh8Zs9+ayy1jQ/+BmUF+R/O3zGPI9lRKpW64jiOFPeLsTgBfVGpVG7OYQr6H7gMxSYdn4CjxlUoOQtwVLgOVcJhcS9UCwfF/aCe8LI40FUcF3d2ZKa7lzYS5REvU2wQn5vN5u9kMnmDzjf6LvT7/Xe2bZ8X4+gZZ//SDHXoyKhQivWEy+Xy2eFw+BoJLeAjjNHilBSxP3QoxWhhQnu93lskWgX6KZFIXMSY9yieOCXXXUpYRNPp9Lrrut/i8fgGEobGpbAMbTQaxzQDeudR4AuwDmVLFwV+AvaD6nD8ckl3OxvD13MYR+Qcv5HonbLl5Qfw9+LMsQkf8f26+ylM6GAw2GW71w/KkvI4xvv+D2eGQWU4a/OqTXwTvQwyUzExP3OxT/Zs4ovhKzp2l1leWSJqYzhyuqoY1v4P2pEcdgI0R2gAAAAASUVORK5CYII="/>
                                        <span id="col_text" style="color:$color;">$isCollected</span>
                                    </div> 
                                </div>
                            </div> -->
                        </div>
                        $mediaHolder
                    </div>
                    <!-- <script type="text/javascript">
                        const collected = '$hasCollected'
                        const unCollected = '$collect'
                        function collectClick() {
                            if(window.bridge) {
                                window.bridge.onCollect()
                            }
                        }
                        function setCollect(isCollected) {
                            if(isCollected) {
                                setCollectStatus(true, collected)
                            } else {
                                setCollectStatus(false, unCollected)
                            }
                        }
                        function setCollectStatus(isCollect, collectText) {
                            var textElement = document.getElementById('col_text')
                            var imgElement = document.getElementById('col_img')
                            textElement.innerHTML = collectText
                            if(isCollect) {
                                textElement.setAttribute('style', 'color:#929292');
                                imgElement.setAttribute('style', 'visibility:hidden')
                            } else {
                                textElement.setAttribute('style', 'color:#333')
                                imgElement.setAttribute('style', 'visibility:visible')
                            }
                        }
                    </script> -->
                </BODY>
            </HTML>
        """
            ViewClickBinder.setup(it)
            // The https base URL gives the page a real origin, so relative links and scripts in
            // the content resolve against it instead of an opaque data origin. No history URL is
            // passed.
            it.loadDataWithBaseURL("https://health.example/remote/", htmlData, "text/html", "utf-8",null)
        }
    }

    /**
     * TextUtils.htmlEncode escapes <, >, &, ' and ", so "A & B" becomes "A &amp; B". A null value
     * is encoded as "null".
     */
    private fun escapeHtml(value: Any?): String = TextUtils.htmlEncode(value.toString())

    private fun escapeJsString(value: Any?): String {
        val sb = StringBuilder()
        value.toString().forEach { c ->
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '<' -> sb.append("\\u003C")
                '>' -> sb.append("\\u003E")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Only "1" counts as collected. The update is posted to the WebView's queue, so it runs on the
     * UI thread after pending work. If there is no WebView, nothing happens.
     */
    fun setCollectionStatus(isCollect: String) {
        val isCollected = isCollect == "1"
        findViewById<WebViewComponent>(R.id.web_component).mWebView?.let {
            it.post(WebCallbackTask(it, isCollected))
        }
    }

    /**
     * Turns the API error into a readable message and shows it as a toast.
     */
    override fun showErrorTips(exception: ApiException) {
        Toaster.makeToast(context, context.getApiErrorMessage(exception), 1).show()
    }

    /**
     * JavaScript must be on for the video player script, and LOAD_NO_CACHE makes every resource
     * load bypass the WebView cache. Scrollbars are hidden on both axes. The chrome client needs
     * the context to be a BaseActivity, and the cast fails otherwise.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        findViewById<WebViewComponent>(R.id.web_component).mWebView?.let {
            val client = ArticleWebChromeClient(context as BaseActivity)
            it.webChromeClient = client
            it.isVerticalScrollBarEnabled = false
            it.isHorizontalScrollBarEnabled = false
            it.settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
    }
}

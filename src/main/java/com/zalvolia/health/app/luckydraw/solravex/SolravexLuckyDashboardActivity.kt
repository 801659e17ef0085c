/*
 * Lucky-draw dashboard that shows draws through a WebView page loaded from bundled assets. It
 * customizes the base dashboard's layout, adapter colours, toolbar and dialogs, and hands draw
 * results to DrawResultRunnable on the UI thread. The WebView is created on the first
 * WHAT_DATA_CHANGED message; later messages call loadDraw, which invokes the page's getDraw with
 * the special-gift flag and the language code chosen at load time. onDestroy tears the WebView
 * down before the base class runs.
 */
package com.zalvolia.health.app.luckydraw.solravex

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.DrawResultRunnable
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData
import app.solravex.SolravexWebChromeClient
import app.solravex.SolravexWebClient
import app.items.LuckyDrawAdapter
import app.luckydraw3.LuckyDrawOverlay
import app.bridge.Y
import app.luckydraw.ui.LuckyDrawTitleProvider
import app.toolbar.ShareToolbar
import app.ui2.LocaleManager
import app.ui2.Utils
import java.util.Locale

class SolravexLuckyDashboardActivity : LuckyDashboardActivity() {

    /**
     * Null until the first WHAT_DATA_CHANGED message; whether it is null decides between loading
     * the page and calling loadDraw.
     */
    var webView: WebView? = null
    /**
     * Refreshed from residualCount in each data message.
     */
    var residualCount: Int = 0
    /**
     * Replaced with "1", "2" or "3" when the page is first loaded, according to the locale.
     */
    var languageCode: String = Y.a(1451)

    init {
        // Runs during construction, before onCreate; the result is posted with runOnUiThread so
        // DrawResultRunnable runs on the main thread whatever thread calls back.
        setDrawController(LuckyDashboardActivity.DrawController(0) { _, result ->
            val activity = this
            activity.runOnUiThread(DrawResultRunnable(activity, result))
        })
        // Must follow setDrawController, since it binds the controller just installed.
        drawController.bindListener()
    }

    override fun getLayoutResId(): Int {
        return com.hangseng.gbawellness.R.layout.activity_lucky_dashboard_solravex
    }

    override fun createAdapter(): LuckyDrawAdapter =
        LuckyDrawAdapter(this, arrayOf(Color.rgb(250, 250, 250), Color.rgb(255, 239, 187)), "#C86428")

    override fun createToolbarHelper(toolbar: Toolbar): ShareToolbar<Void> {
        val provider = LuckyDrawTitleProvider(toolbar, 3)
        // Sharing is turned off for this dashboard's toolbar.
        provider.shareEnabled = false
        return provider
    }

    override fun showWinDialog() {
        val copiesExpand = getString(com.hangseng.gbawellness.R.string.title_lucky_draw_end_4_90)
        val dialog = LuckyDrawCommonDialog.showEndedDialog(this)
        // Closing the win dialog finishes the activity.
        dialog.observeDismiss {
            finish()
        }
        dialog.setBackground(com.hangseng.gbawellness.R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(copiesExpand, null, null)
            .show(supportFragmentManager, null)
    }

    override fun showLoseDialog() {
        val dialog = LuckyDrawCommonDialog.showNotStartedDialog(this)
        // Closing the lose dialog also finishes the activity.
        dialog.observeDismiss {
            finish()
        }
        dialog.setBackground(com.hangseng.gbawellness.R.drawable.lucky_draw_popup_bg_4_90)
            .show(supportFragmentManager, null)
    }

    override fun showInfoDialog() {
        val title = getString(com.hangseng.gbawellness.R.string.lucky_solravex_no_lucky_draw_title)
        val content = getString(com.hangseng.gbawellness.R.string.lucky_solravex_no_lucky_draw_content)
        val dialog = LuckyDrawCommonDialog.showNoChanceDialog(this)
        dialog.observeDismiss {
            // Unlike the win and lose dialogs, this one keeps the activity open and reports
            // dismissal to dialogCallback with null.
            dialogCallback?.invoke(null)
        }
        dialog.setBackground(com.hangseng.gbawellness.R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(title, content, null)
            .setOkButtonText("OK").show(supportFragmentManager, null)
    }

    fun loadDraw() {
        val isFlag = if (specialGiftFlag) 1 else 0
        // Does nothing while webView is null; for example specialGiftFlag true with English gives
        // getDraw('1','3'), and the script result is ignored.
        webView?.evaluateJavascript("javascript:getDraw('$isFlag','$languageCode')") { }
    }

    override fun getDrawCountTextRes(): Int {
        return com.hangseng.gbawellness.R.string.lucky_solravex_number_of_draws_today
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val menuHelper = luckyImageLoader
        // Width 86dp and margins of -5, -15 and -5 dp are converted to pixels for the record
        // overlay, which is styled before super.onCreate.
        val width = Utils.dpToPxFloat(this, 86.0f)
        val marginStart = Utils.dpToPx(this, -5.0f)
        val marginTop = Utils.dpToPx(this, -15.0f)
        val marginEnd = Utils.dpToPx(this, -5.0f)
        val title = getString(com.hangseng.gbawellness.R.string.lottery_record_4_90)
        menuHelper.setStyle(
            LuckyDrawOverlay.OverlayStyle(
                com.hangseng.gbawellness.R.drawable.lucky_lottery_record,
                title,
                marginStart,
                marginTop,
                marginEnd,
                width = width
            )
        )
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate; only WHAT_DATA_CHANGED is handled, other codes fall
        // through untouched.
        registerMessageHandler { message, _ ->
            val activity = this
            if (message.what == SolravexLuckyCountFragment.WHAT_DATA_CHANGED) {
                if (webView == null) {
                    // The container holding the WebView is made visible only when the page is
                    // first created.
                    findViewById<ConstraintLayout>(R.id.cLy).visibility = View.VISIBLE
                    activity.webView = findViewById<ConstraintLayout>(R.id.cLy)
                        .findViewById<WebView>(com.hangseng.gbawellness.R.id.webView)
                    val webView = activity.webView
                    val settings = if (webView != null) webView.settings else null
                    if (settings != null) {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // Mode 2 is WebSettings.LOAD_NO_CACHE, so the page is not served from the
                        // WebView cache.
                        settings.cacheMode = 2
                        settings.defaultTextEncodingName = "utf-8"
                    }
                    activity.webView?.setWebChromeClient(SolravexWebChromeClient(activity))
                    val locale = LocaleManager.getCurrentLocale()
                    val url: String
                    // Locales are compared with equals, so ENGLISH matches only a bare "en"
                    // locale; a locale such as en_US, or anything not simplified Chinese, gets the
                    // traditional Chinese page with code "2".
                    if (locale == Locale.ENGLISH) {
                        url = "file:///android_asset/solravex/index_en.html"
                        activity.languageCode = "3"
                    } else if (locale == Locale.SIMPLIFIED_CHINESE) {
                        url = "file:///android_asset/solravex/index_sc.html"
                        activity.languageCode = "1"
                    } else {
                        url = "file:///android_asset/solravex/index_tc.html"
                        activity.languageCode = "2"
                    }
                    // Both clients are attached before loadUrl so they receive the first page
                    // events.
                    activity.webView?.setWebViewClient(SolravexWebClient(activity))
                    activity.webView?.let { view ->
                        ViewClickBinder.beforeLoad(view)
                        view.loadUrl(url)
                    }
                } else {
                    // With the page already loaded, draws are requested again using the language
                    // code stored at load time.
                    activity.loadDraw()
                }
                try {
                    // If obj is null or not a LuckyDrawDetailData the exception is caught and
                    // residualCount keeps its previous value.
                    activity.residualCount = (message.obj as LuckyDrawDetailData).residualCount
                    return@registerMessageHandler
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onDestroy() {
        // Loading is stopped and the page replaced by a blank document before history, child views
        // and the WebView itself are released.
        webView?.let { webView ->
            webView.stopLoading()
            ViewClickBinder.beforeLoad(webView)
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
            webView.clearHistory()
            webView.removeAllViews()
            webView.destroy()
        }
        // Cleared before super.onDestroy so later code sees no WebView.
        webView = null
        super.onDestroy()
    }

    companion object {
        const val initialPosition: Int = 0
    }

}

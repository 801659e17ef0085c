/*
 * Runs a lucky-draw screen that waits for a detail message and then turns one shared layout into
 * one of three draws chosen by luckyDrawMode: a wheel of seats (1), a page from the app's assets
 * in a WebView (2), or a banner-and-wheel view (3). onCreate sets the record overlay, calls the
 * base setup and registers a handler. On message 10000 the handler stores drawDetail, updates the
 * count text and toolbar title, picks a DrawController for the mode and shows or hides views for
 * it. drawDetail is the shared state: the text and dialog overrides, callJsGetDraw,
 * dispatchDrawResult and onDestroy all read its mode. languageCode and webView are set during mode
 * setup and later used by callJsGetDraw and onDestroy.
 */
package com.zalvolia.health.app.luckydraw.dynamiclucky

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import app.health.luckydraw.DashboardChromeClient
import app.health.luckydraw.DashboardWebViewClient
import app.health.luckydraw.DrawRequestHandler
import app.health.luckydraw.LuckyDrawCallback
import app.health.luckydraw.rewardResultCoroutine
import app.health.luckydraw.RewardResultCoroutine2
import app.health.luckydraw.rewardResultWebCoroutine
import app.health.luckydraw.ShowErrorOnUi
import app.health.luckydraw.ShowResultOnUi
import app.article.list.ClickDispatcher
import app.eshop.click.ViewClickHandler
import image.FragmentHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.items.LuckyDrawAdapter
import app.items.LuckyTaskAdapter
import app.bridge.NativeUtils
import app.luckydraw3.LuckyDrawOverlay
import app.toolbar.ShareRunner
import app.toolbar.ShareToolbar
import app.toolbar.ShareViewClickAction
import app.toolbar.ToolbarSupplier
import app.luckydraw.ui.LuckyDrawTitleProvider
import app.ui2.ActionClickListener
import app.util.DisplayUtils
import app.ui2.LocaleManager
import app.ui2.TextSpanUtils
import app.ui2.TextViewBinder
import app.ui2.ToolbarProvider
import click.ViewClickBinder
import click.bindClick
import app.common.api.ToolbarHelper
import java.util.Locale
import com.zalvolia.health.R as HealthR

/**
 * Overrides LuckyDashboardActivity's factory and dialog hooks. The views for each mode are set up
 * only when the detail message arrives, not in onCreate.
 */
class DynamicLuckyDashboardActivity : LuckyDashboardActivity() {

    @JvmField
    var animator: ObjectAnimator? = null
    /**
     * Set only in mode 1, from id_menulayout inside cLy. It stays null in modes 2 and 3, so every
     * use goes through ?.
     */
    @JvmField
    var circleMenu: CircleMenuLayout? = null
    /**
     * Eight labels, matched by index with seatIcons when both are passed to circleMenu.setItems.
     */
    val seatLabels = arrayOf(
        NativeUtils.a(5422),
        "2", "3", "4", "5", "6", "7", "8"
    )
    /**
     * Index 0 holds seat3 and index 6 holds seat1, because the order wraps around. Mode-1 setup
     * writes index 6 of this array in place: the gold seat when specialGiftFlag is set, seat1
     * otherwise. Because it writes the field itself, the change carries over to later detail
     * messages.
     */
    val seatIcons = intArrayOf(
        R.drawable.ic_ferris_seat3,
        R.drawable.ic_ferris_seat4,
        R.drawable.ic_ferris_seat5,
        R.drawable.ic_ferris_seat6,
        R.drawable.ic_ferris_seat7,
        R.drawable.ic_ferris_seat8,
        R.drawable.ic_ferris_seat1,
        R.drawable.ic_ferris_seat2
    )

    /**
     * Null until message 10000 arrives, then replaced by each new one. Every mode check in this
     * class reads luckyDrawMode from here, and only 1, 2 and 3 have branches.
     */
    var drawDetail: LuckyDrawDetailData? = null
    /**
     * Kept from createToolbarHelper so the message handler can set pageTitle as the title later.
     */
    var toolbarHelper: LuckyDrawTitleProvider? = null

    /**
     * Mode 1 uses the ferris text and mode 2 the solravex text. Mode 3, and any state before the
     * detail arrives, falls back to the generic string.
     */
    override fun getDrawCountTextRes(): Int =
        when (drawDetail?.luckyDrawMode) {
            1 -> R.string.lucky_ferris_number_of_draws_today
            2 -> R.string.lucky_solravex_number_of_draws_today
            else -> R.string.number_of_draws_today_4_90
        }

    override fun createAdapter() = LuckyDrawAdapter(
        this,
        arrayOf(Color.rgb(250, 250, 250), Color.rgb(255, 239, 187)),
        "#C86428"
    )

    /**
     * Turns sharing off, so both share-icon branches in the 10000 handler are skipped while
     * shareEnabled stays false.
     */
    override fun createToolbarHelper(toolbar: Toolbar): ShareToolbar<Void> {
        val helper = LuckyDrawTitleProvider(toolbar, 0)
        toolbarHelper = helper
        helper.shareEnabled = false
        return helper
    }

    /**
     * Shows the ended dialog titled with title_lucky_draw_end_4_90 and no other copy. The dismiss
     * observer is added before show, so closing the dialog finishes the activity.
     */
    override fun showWinDialog() {
        val title = getString(R.string.title_lucky_draw_end_4_90)
        val dialog = LuckyDrawCommonDialog.showEndedDialog(this)
        dialog.observeDismiss { finish() }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(title, null, null)
            .show(supportFragmentManager, null)
    }

    /**
     * Shows the not-started dialog with only the popup background set. Dismissing it finishes the
     * activity, as in showWinDialog.
     */
    override fun showLoseDialog() {
        val dialog = LuckyDrawCommonDialog.showNotStartedDialog(this)
        dialog.observeDismiss { finish() }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .show(supportFragmentManager, null)
    }

    /**
     * Modes 1 and 3 share the ferris texts, and mode 2 uses the solravex texts. earningMethod 1
     * picks the plain copy, and any other value picks the quiz copy. No dialog is shown for other
     * modes or before the detail arrives.
     */
    override fun showInfoDialog() {
        when (drawDetail?.luckyDrawMode) {
            1, 3 -> {
                val title: String
                val content: String
                if (drawDetail?.earningMethod == 1) {
                    title = getString(R.string.lucky_ferris_no_lucky_draw_title)
                    content = getString(R.string.lucky_ferris_no_lucky_draw_content)
                } else {
                    title = getString(R.string.lucky_ferris_no_lucky_draw_title_quiz)
                    // Both quiz branches take their content from a different string than the plain
                    // copy. Modes 1 and 3 use the shared no_lucky_draw_content_4_90 string here.
                    content = getString(R.string.no_lucky_draw_content_4_90)
                }
                val dialog = LuckyDrawCommonDialog.showNoChanceDialog(this)
                // Unlike the ended and not-started dialogs, dismissing this one does not finish
                // the activity. It passes null to dialogCallback, if one is set.
                dialog.observeDismiss { dialogCallback?.invoke(null) }
                dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(title, content, null)
                    .setOkButtonText("OK")
                    .show(supportFragmentManager, null)
            }
            2 -> {
                val content: String
                val title: String
                if (drawDetail?.earningMethod == 1) {
                    title = getString(R.string.lucky_solravex_no_lucky_draw_title)
                    content = getString(R.string.lucky_solravex_no_lucky_draw_content)
                } else {
                    title = getString(R.string.lucky_solravex_no_lucky_draw_title_quiz)
                    content = getString(R.string.lucky_solravex_no_lucky_draw_content_quiz)
                }
                val dialog = LuckyDrawCommonDialog.showNoChanceDialog(this)
                dialog.observeDismiss { dialogCallback?.invoke(null) }
                dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(title, content, null)
                    .setOkButtonText("OK")
                    .show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Second argument of getDraw: "3" for Locale.ENGLISH, "1" for SIMPLIFIED_CHINESE and "2" for
     * any other locale. It starts as "3". It changes only in mode-1 setup with specialGiftFlag set
     * and in the first mode-2 setup, so other paths keep the earlier value.
     */
    @Suppress("MagicNumber")
    var languageCode = "3"
    /**
     * Set on the first mode-2 message and used as the sign that the asset page is already loaded.
     * onDestroy destroys it and sets it back to null.
     */
    @JvmField
    var webView: WebView? = null

    @Suppress("MagicNumber")
    fun callJsGetDraw() {
        val winningTimes = if (specialGiftFlag) 1 else 0
        // Escape the image URL so it cannot break out of the JS string literal
        val titleImage = drawDetail?.campaignTitleImage?.replace("\\", "\\\\")?.replace("'", "\\'")
        webView?.evaluateJavascript(
            "javascript:getDraw('$winningTimes','$languageCode','" + titleImage + "')",
            LuckyDrawCallback.TYPE_0
        )
    }

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The overlay style is applied before super.onCreate. Its width of 86dp and margins of
        // -5dp, -15dp and -5dp are converted by DisplayUtils for the current display.
        val overlay = luckyImageLoader
        val iconWidth = DisplayUtils.dpToPxFloat(this, 86f)
        val marginStart = DisplayUtils.dpToPx(this, -5f)
        val marginTop = DisplayUtils.dpToPx(this, -15f)
        val marginEnd = DisplayUtils.dpToPx(this, -5f)
        val recordText = getString(R.string.lottery_record_4_90)
        overlay.setStyle(
            LuckyDrawOverlay.OverlayStyle(
                R.drawable.lucky_lottery_record,
                recordText,
                marginStart,
                marginTop,
                marginEnd,
                width = iconWidth
            )
        )
        super.onCreate(savedInstanceState)

        // Handles only what == 10000, whose obj must be a LuckyDrawDetailData, or the cast throws
        // ClassCastException. Messages that arrive once the activity is finishing are dropped, so
        // no views are changed after finish().
        registerMessageHandler { msg, _ ->
            if (isFinishing) return@registerMessageHandler

            when (msg.what) {
                10000 -> {

                    drawDetail = msg.obj as LuckyDrawDetailData
                    // Runs after the assignment, so anything it reads from drawDetail already has
                    // the new detail.
                    refreshCountText()

                    // luckyDrawMode and pageTitle must be non-null, or !! throws
                    // NullPointerException. taskStage is set through the LuckyTaskAdapter class
                    // rather than an instance, so it holds the mode of the latest detail message.
                    LuckyTaskAdapter.taskStage = drawDetail?.luckyDrawMode!!
                    toolbarHelper?.title = drawDetail?.pageTitle!!

                    // Refresh the toolbar title and share action
                    @Suppress("UNCHECKED_CAST")
                    val shareToolbar = toolbarHelper as ShareToolbar<Any?>?
                    if (shareToolbar != null) {
                        val toolbar = shareToolbar.toolbar
                        if (toolbar != null) {
                            try {
                                // A child with theRealToolBarID means a custom title bar is in
                                // use. The throw sends control to the catch block, which writes
                                // the title into that bar's tv_title. Otherwise an existing
                                // toolbarMenu is retitled, or one is built once.
                                if (toolbar.findViewById<Toolbar>(HealthR.id.theRealToolBarID) != null) {
                                    throw Exception("theRealToolBarID is not null")
                                }
                                shareToolbar.toolbarMenu?.setTitle(shareToolbar.getTitle(null))
                                // A ToolbarHelper is built only while toolbarMenu is null, then
                                // cached. Later detail messages reuse it instead of adding another
                                // title bar and share icon.
                                if (shareToolbar.toolbarMenu == null) {
                                    // If the toolbar's context does not resolve to a BaseActivity,
                                    // this exception also lands in the catch block below. The
                                    // catch takes any Exception from the try, not only the
                                    // deliberate one.
                                    val baseActivity = DisplayUtils.findActivity(toolbar.context) as? BaseActivity
                                        ?: throw IllegalStateException("activity is not find")
                                    val titleBar = ToolbarHelper(baseActivity, toolbar)
                                    titleBar.setTitle(shareToolbar.getTitle(null))
                                    if (shareToolbar.shareEnabled) {
                                        titleBar.addIconButton(R.mipmap.icon_share) { ShareRunner(shareToolbar, null)() }
                                    }
                                    shareToolbar.toolbarMenu = titleBar
                                }
                            } catch (e: Exception) {
                                // lazy delays finding the real toolbar until value is first read.
                                // Both lookups below then share that one resolved view.
                                val realToolbar = lazy(ToolbarProvider(ToolbarSupplier(shareToolbar)))
                                val title = shareToolbar.getTitle(null)
                                val titleView = realToolbar.value.findViewById<TextView>(HealthR.id.tv_title)
                                TextViewBinder.applyText(titleView, title)
                                if (shareToolbar.shareEnabled) {
                                    val shareAction = ShareRunner(shareToolbar, null)
                                    val shareView = realToolbar.value.findViewById<ImageView>(HealthR.id.img_share)
                                    // The share image is only ever made visible here, never
                                    // hidden, and only when shareEnabled is true.
                                    shareView.visibility = View.VISIBLE
                                    shareView.bindClick(ActionClickListener(shareAction, 0))
                                }
                            }
                        }
                    }

                    // Setup draw controller based on mode
                    when (drawDetail?.luckyDrawMode) {
                        // A mode outside 1 to 3 keeps the drawController already held, and the
                        // bind and count update below still run on it.
                        1 -> drawController = LuckyDashboardActivity.DrawController(0, ShowResultOnUi(this))
                        2 -> drawController = LuckyDashboardActivity.DrawController(0, ShowErrorOnUi(this))
                        3 -> drawController = LuckyDashboardActivity.DrawController(0, DrawRequestHandler(this))
                    }
                    drawController.bindListener()
                    // The count is copied both into the controller and into this activity's own
                    // residualCount, and must be non-null for !! to pass.
                    drawController.residualCount = drawDetail?.residualCount!!
                    residualCount = drawDetail?.residualCount!!

                    // -1 matches no branch, so with no mode no views are switched.
                    val luckyDrawMode = drawDetail?.luckyDrawMode ?: -1
                    when (luckyDrawMode) {
                        1 -> {

                            // Sets the rtl container to 550dp high for the wheel layout. The cast
                            // assumes a ConstraintLayout parent and throws otherwise. Assigning
                            // layoutParams back makes the view lay itself out again with the new
                            // height.
                            findViewById<RelativeLayout>(HealthR.id.rtl).layoutParams.also { params ->
                                (params as ConstraintLayout.LayoutParams).height = TextSpanUtils.dpToPx(this, 550)
                            }.also {
                                findViewById<RelativeLayout>(HealthR.id.rtl).layoutParams = it
                            }
                            // Mode 1 shows only ic_ferris and cLy. The wheel, banner, web view,
                            // luckyGroup and the original background are hidden.
                            findViewById<View>(HealthR.id.ic_weel).visibility = View.GONE
                            findViewById<ImageView>(HealthR.id.topBanner).visibility = View.GONE
                            findViewById<View>(HealthR.id.ic_ferris).visibility = View.VISIBLE
                            findViewById<WebView>(HealthR.id.webView).visibility = View.GONE
                            findViewById<ConstraintLayout>(HealthR.id.luckyGroup).visibility = View.GONE
                            findViewById<ImageView>(HealthR.id.originBG).visibility = View.GONE
                            findViewById<ConstraintLayout>(HealthR.id.cLy).visibility = View.VISIBLE
                            val ferrisGo = findViewById<ConstraintLayout>(HealthR.id.cLy)
                                .findViewById<ImageView>(R.id.iv_ferris_go)
                            ferrisGo.bindClick(ClickDispatcher(this, ferrisGo))

                            val conLayout =
                                findViewById<ConstraintLayout>(HealthR.id.cLy).findViewById<LinearLayout>(
                                    R.id.ll_gift
                                )
                            val tvText = findViewById<ConstraintLayout>(HealthR.id.cLy)
                                .findViewById<TextView>(R.id.tv_text)
                            tvText.paintFlags = tvText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            // The click is bound to the ll_gift container, not to tv_text, which
                            // only gets an added underline and keeps its other paint flags.
                            conLayout.bindClick(ViewClickHandler(this))

                            circleMenu = findViewById<ConstraintLayout>(HealthR.id.cLy).findViewById(R.id.id_menulayout)

                            // With the special gift, slot 6 shows the gold seat and is selected
                            // with true, the big-gift image is shown and languageCode is set.
                            // Without it, slot 6 goes back to seat1 and is selected with false,
                            // and the big-gift image is hidden.
                            if (specialGiftFlag) {
                                // This local name refers to the same array as the field, so the
                                // write below changes the field as well.
                                val seatIcons = this.seatIcons
                                seatIcons[6] = R.drawable.ic_ferris_seat_gd
                                circleMenu?.setItems(seatIcons, seatLabels)
                                circleMenu?.setSelectedItem(6, seatIcons[6], true)
                                val ivBigGift = findViewById<ConstraintLayout>(HealthR.id.cLy)
                                    .findViewById<ImageView>(R.id.iv_ferris_big_gift)
                                ivBigGift.visibility = View.VISIBLE
                                val locale = LocaleManager.getCurrentLocale()
                                // Locale matching is exact equality. Only plain en and zh_CN
                                // match, so en_US or zh_TW falls to the else branch and gets the
                                // zhhk image with code "2".
                                when (locale) {
                                    Locale.ENGLISH -> {
                                        ivBigGift.setImageResource(R.drawable.ic_ferris_big_gift_en)
                                        languageCode = "3"
                                    }
                                    Locale.SIMPLIFIED_CHINESE -> {
                                        ivBigGift.setImageResource(R.drawable.ic_ferris_big_gift_zh)
                                        languageCode = "1"
                                    }
                                    else -> {
                                        ivBigGift.setImageResource(R.drawable.ic_ferris_big_gift_zhhk)
                                        languageCode = "2"
                                    }
                                }
                            } else {
                                findViewById<ConstraintLayout>(HealthR.id.cLy).findViewById<ImageView>(
                                    R.id.iv_ferris_big_gift
                                ).visibility = View.GONE
                                val seatIcons = this.seatIcons
                                seatIcons[6] = R.drawable.ic_ferris_seat1
                                circleMenu?.setItems(seatIcons, seatLabels)
                                circleMenu?.setSelectedItem(6, seatIcons[6], false)
                            }

                            // In mode 1 the campaign title image goes into iv_ferris_mainly_title.
                            // Mode 3 loads the same image into topBanner instead.
                            FragmentHelper.with(this).load(drawDetail?.campaignTitleImage)
                                .into(findViewById(HealthR.id.iv_ferris_mainly_title))
                            // earningMethod 1 picks the tips string, and any other value, null
                            // included, picks the description string. Modes 2 and 3 follow the
                            // same rule with their own strings.
                            findViewById<TextView>(HealthR.id.txt_FunctionDescription).text =
                                if (drawDetail?.earningMethod == 1) getText(R.string.lucky_ferris_unpacking_tips) else getText(
                                    R.string.description_of_unpacking_4_90
                                )
                        }
                        2 -> {
                            findViewById<View>(HealthR.id.ic_weel).visibility = View.GONE
                            findViewById<ImageView>(HealthR.id.topBanner).visibility = View.GONE
                            findViewById<ConstraintLayout>(HealthR.id.luckyGroup).visibility = View.GONE
                            findViewById<ImageView>(HealthR.id.originBG).visibility = View.GONE
                            findViewById<View>(HealthR.id.ic_ferris).visibility = View.GONE
                            findViewById<WebView>(HealthR.id.webView).visibility = View.VISIBLE

                            // The solravex page is set up and loaded only on the first mode-2
                            // message, and languageCode is set only then. Later messages reuse the
                            // page and call getDraw directly. The first load does not call it from
                            // here.
                            if (webView == null) {
                                findViewById<ConstraintLayout>(HealthR.id.cLy).visibility = View.VISIBLE
                                val webV = findViewById<ConstraintLayout>(HealthR.id.cLy).findViewById<WebView>(
                                    R.id.webView
                                )
                                webView = webV
                                // JavaScript has to be on for evaluateJavascript in callJsGetDraw
                                // to run getDraw. LOAD_NO_CACHE makes each load skip the cache.
                                val settings = webV?.settings
                                settings?.apply {
                                    javaScriptEnabled = true
                                    domStorageEnabled = true
                                    cacheMode = WebSettings.LOAD_NO_CACHE
                                    defaultTextEncodingName = "utf-8"
                                }
                                webV?.webChromeClient = DashboardChromeClient(this)

                                // Uses the same exact locale match as mode 1, keeping the asset
                                // page language and languageCode in step. Example: zh_CN loads
                                // index_sc.html and sets "1", while fr loads index_tc.html and
                                // sets "2".
                                val url: String = when (LocaleManager.getCurrentLocale()) {
                                    Locale.ENGLISH -> {
                                        languageCode = "3"
                                        "file:///android_asset/solravex/index_en.html"
                                    }
                                    Locale.SIMPLIFIED_CHINESE -> {
                                        languageCode = "1"
                                        "file:///android_asset/solravex/index_sc.html"
                                    }
                                    else -> {
                                        languageCode = "2"
                                        "file:///android_asset/solravex/index_tc.html"
                                    }
                                }
                                // Both clients are set before loadUrl, so they are in place for
                                // the first page load.
                                webV?.webViewClient = DashboardWebViewClient(this)
                                ViewClickBinder.prepareWebView(webView)
                                webV?.loadUrl(url)
                            } else {
                                callJsGetDraw()
                            }
                            findViewById<TextView>(HealthR.id.txt_FunctionDescription).text =
                                if (drawDetail?.earningMethod == 1) getText(R.string.lucky_solravex_unpacking_tips) else getText(
                                    R.string.description_of_unpacking_solravex
                                )
                        }
                        3 -> {
                            // Mode 3 brings back the wheel, banner, luckyGroup and original
                            // background, and hides the ferris and web views. A
                            // DynamicLuckyLayoutListener is added to originBG's view tree on each
                            // mode-3 message and is called on its global layout passes.
                            findViewById<View>(HealthR.id.ic_weel).visibility = View.VISIBLE
                            findViewById<ImageView>(HealthR.id.topBanner).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(HealthR.id.luckyGroup).visibility = View.VISIBLE
                            findViewById<ImageView>(HealthR.id.originBG).visibility = View.VISIBLE
                            findViewById<ImageView>(HealthR.id.originBG).viewTreeObserver
                                .addOnGlobalLayoutListener(DynamicLuckyLayoutListener(this))
                            findViewById<View>(HealthR.id.ic_ferris).visibility = View.GONE
                            findViewById<WebView>(HealthR.id.webView).visibility = View.GONE
                            findViewById<ConstraintLayout>(HealthR.id.cLy).visibility = View.VISIBLE

                            FragmentHelper.with(this).load(drawDetail?.campaignTitleImage)
                                .into(findViewById(HealthR.id.topBanner))
                            findViewById<TextView>(HealthR.id.txt_FunctionDescription).text =
                                if (drawDetail?.earningMethod == 1) getText(R.string.lucky_ferris_unpacking_tips) else getText(
                                    R.string.description_of_unpacking_4_90
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Tears down the web view only when the current detail is mode 2. It stops loading, swaps in
     * empty content, clears history, removes child views and destroys the view. Clearing the field
     * then makes callJsGetDraw do nothing. super.onDestroy runs last.
     */
    override fun onDestroy() {
        if (drawDetail?.luckyDrawMode == 2) {
            webView?.apply {
                stopLoading()
                ViewClickBinder.prepareWebView(this)
                loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
                clearHistory()
                removeAllViews()
                destroy()
            }
            webView = null
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun dispatchDrawResult(activity: DynamicLuckyDashboardActivity, data: TurnDrawData) {
            when (activity.drawDetail?.luckyDrawMode) {
                1 -> GlobalScope.launch { activity.rewardResultCoroutine(data, activity) }
                2 -> GlobalScope.launch { activity.rewardResultWebCoroutine(data, activity) }
                3 -> GlobalScope.launch { activity.RewardResultCoroutine2(data) }
            }
        }
    }

    /**
     * All three modes share this one layout. The detail handler only switches which of its
     * sections are visible.
     */
    override fun getLayoutResId() = R.layout.activity_lucky_dashboard_ferris

    /**
     * Set from the detail's residualCount on each message 10000, alongside
     * drawController.residualCount.
     */
    @JvmField
    var residualCount = 0
    var enable = false

    var ratio = 0f
    /** The GO button's rotation in degrees while it spins; RotationUpdateListener keeps it. */
    @JvmField
    var scale = 0f
    var progress = 0f
    val maxRange = 320f

}

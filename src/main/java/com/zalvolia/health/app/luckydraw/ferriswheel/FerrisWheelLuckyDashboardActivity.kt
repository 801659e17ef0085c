/*
 * Configures the ferris-wheel variant of the lucky-draw dashboard on top of
 * LuckyDashboardActivity. It supplies a toolbar without sharing, a themed list adapter, three
 * themed dialogs and a draw controller that posts results to the UI thread. When a detail-data
 * message arrives, the registered handler records the remaining draw count, reveals the ferris
 * layout, binds its click targets and fills the circular seat menu. seatDrawables and seatLabels
 * are index-aligned, and slot 6 is rewritten from specialGiftFlag before each setItems call.
 */
package com.zalvolia.health.app.luckydraw.ferriswheel

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.article.list.ClickDispatcher
import app.eshop.click.ViewClickHandler
import app.items.LuckyDrawAdapter
import app.luckydraw.ui.LuckyDrawTitleProvider
import app.luckydraw3.LuckyDrawOverlay
import app.toolbar.ShareToolbar
import app.ui2.LocaleManager
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.app.luckydraw.DrawResultRunnable
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.dynamiclucky.CircleMenuLayout
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawDetailData
import com.hangseng.gbawellness.R
import java.util.Locale
import app.bridge.Y

class FerrisWheelLuckyDashboardActivity : LuckyDashboardActivity() {
    /**
     * Holds the remaining draws from the latest detail data and keeps its old value when the cast
     * fails.
     */
    @JvmField
    var residualCount = 0
    @JvmField
    var menuLayout: CircleMenuLayout? = null

    override fun createToolbarHelper(toolbar: Toolbar): ShareToolbar<Void> {
        return LuckyDrawTitleProvider(toolbar, 1).also {
            it.shareEnabled = false
        }
    }

    override fun createAdapter(): LuckyDrawAdapter {
        // LuckyDrawAdapter takes its colors both as packed ints from Color.rgb and as a hex
        // string.
        val themeColors = arrayOf(Color.rgb(250, 250, 250), Color.rgb(255, 239, 187))
        return LuckyDrawAdapter(this, themeColors, "#C86428")
    }

    override fun showWinDialog() {
        val message = getString(R.string.title_lucky_draw_end_4_90)
        val dialog = LuckyDrawCommonDialog.showEndedDialog(this)
        // Dismissing the ended dialog closes the activity, and so does dismissing the not-started
        // dialog below.
        dialog.observeDismiss { finish() }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(message, null, null)
            .show(supportFragmentManager, null)
    }

    override fun showLoseDialog() {
        val dialog = LuckyDrawCommonDialog.showNotStartedDialog(this)
        dialog.observeDismiss { finish() }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .show(supportFragmentManager, null)
    }

    override fun showInfoDialog() {
        val messageText = getString(R.string.lucky_ferris_no_lucky_draw_title)
        val secondaryText = getString(R.string.lucky_ferris_no_lucky_draw_content)
        val dialog = LuckyDrawCommonDialog.showNoChanceDialog(this)
        // Unlike the other two dialogs, dismissing this one keeps the activity open and invokes
        // dialogCallback with null, which does nothing when the callback is unset.
        dialog.observeDismiss { dialogCallback?.invoke(null) }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(messageText, secondaryText, null)
            .setOkButtonText("OK")
            .show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The overlay style is set before super.onCreate, so it is already in place when the base
        // class's onCreate runs.
        val width = Utils.dpToPxFloat(this, 86f)
        luckyImageLoader.setStyle(LuckyDrawOverlay.OverlayStyle(
            iconRes = R.drawable.lucky_lottery_record,
            text = getString(R.string.lottery_record_4_90),
            iconOffsetStart = Utils.dpToPx(this, -5f),
            iconOffsetTop = Utils.dpToPx(this, -15f),
            textOffsetLeft = Utils.dpToPx(this, -5f),
            width = width
        ))
        super.onCreate(savedInstanceState)
        // The handler runs for each posted message but acts only on what 10000, and only while the
        // activity is not finishing.
        registerMessageHandler { msg, _ ->
            if (!isFinishing && msg.what == 10000) {
                // Any exception from the cast is swallowed, which leaves residualCount unchanged
                // while the layout is still shown.
                try {
                    val data = msg.obj as LuckyDrawDetailData
                    residualCount = data.residualCount
                } catch (e: Exception) {
                }
                val root = findViewById<ConstraintLayout>(com.zalvolia.health.R.id.cLy)
                root.isVisible = true
                val goView = root.findViewById<ImageView>(R.id.iv_ferris_go)
                ViewClickBinder.bind(goView, ClickDispatcher(this@FerrisWheelLuckyDashboardActivity, goView))

                val llGift = root.findViewById<LinearLayout>(R.id.ll_gift)
                val text = root.findViewById<TextView>(R.id.tv_text)
                // Adds the underline to the existing paint flags without clearing the others.
                text.paintFlags = text.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                ViewClickBinder.bind(llGift, ViewClickHandler(this@FerrisWheelLuckyDashboardActivity))
                menuLayout = root.findViewById(R.id.id_menulayout)
                // With specialGiftFlag set, slot 6 gets the gold seat and is selected with true.
                // Otherwise slot 6 is restored to ic_ferris_seat1, its initial value, so an
                // earlier special state does not linger.
                if (specialGiftFlag) {
                    seatDrawables[6] = R.drawable.ic_ferris_seat_gd
                    menuLayout?.setItems(seatDrawables, seatLabels)
                    menuLayout?.setSelectedItem(6, seatDrawables[6], true)
                    val giftView = root.findViewById<ImageView>(R.id.iv_ferris_big_gift)
                    giftView.isVisible = true
                    val locale = LocaleManager.getCurrentLocale()
                    // Locales are matched by equality, so a locale with a country, such as en_US,
                    // does not equal Locale.ENGLISH and falls through to the zhhk image.
                    when (locale) {
                        Locale.ENGLISH ->
                            giftView.setImageResource(R.drawable.ic_ferris_big_gift_en)

                        Locale.SIMPLIFIED_CHINESE ->
                            giftView.setImageResource(R.drawable.ic_ferris_big_gift_zh)

                        else ->
                            giftView.setImageResource(R.drawable.ic_ferris_big_gift_zhhk)
                    }
                } else {
                    root.findViewById<ImageView>(R.id.iv_ferris_big_gift).isVisible = false
                    seatDrawables[6] = R.drawable.ic_ferris_seat1
                    menuLayout?.setItems(seatDrawables, seatLabels)
                    menuLayout?.setSelectedItem(6, seatDrawables[6], false)
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_lucky_dashboard_ferris

    override fun getDrawCountTextRes() = R.string.lucky_ferris_number_of_draws_today

    /**
     * Holds eight labels, one for each entry of seatDrawables at the same index.
     */
    val seatLabels =
        arrayOf(Y.a(5269), "2", "3", "4", "5", "6", "7", "8")

    val seatDrawables = intArrayOf(
        R.drawable.ic_ferris_seat3,
        R.drawable.ic_ferris_seat4,
        R.drawable.ic_ferris_seat5,
        R.drawable.ic_ferris_seat6,
        R.drawable.ic_ferris_seat7,
        R.drawable.ic_ferris_seat8,
        R.drawable.ic_ferris_seat1,
        R.drawable.ic_ferris_seat2
    )

    @JvmField
    var seatAnimator: ObjectAnimator? = null

    var wheelScale = 0f

    init {
        // Runs during construction. The callback wraps each result in DrawResultRunnable and posts
        // it with runOnUiThread, so it runs on the UI thread whichever thread delivers it.
        setDrawController(LuckyDashboardActivity.DrawController(0) { _, result ->
            runOnUiThread(DrawResultRunnable(this, result))
        })
        // bindListener is called after setDrawController, so it acts on the controller just
        // created.
        drawController.bindListener()
    }

}

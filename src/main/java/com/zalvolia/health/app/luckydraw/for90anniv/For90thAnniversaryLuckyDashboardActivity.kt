/*
 * Lucky draw dashboard screen variant that supplies its own layout, adapter colours, toolbar,
 * overlay style, draw count text and dialogs to the LuckyDashboardActivity base. A draw controller
 * registered at construction turns each draw result into a spin of the ListLuckyDrawView and hands
 * the result data to a PrizeResultHandler. The ended and not-started dialogs close the screen when
 * dismissed, while the no-chance dialog leaves it open.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.items.LuckyDrawAdapter
import com.zalvolia.health.app.luckydraw.LuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import app.toolbar.ShareToolbar
import app.luckydraw.ui.LuckyDrawTitleProvider
import app.luckydraw3.LuckyDrawOverlay
import app.ui2.Utils
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import app.bridge.Y

class For90thAnniversaryLuckyDashboardActivity : LuckyDashboardActivity() {

    init {
        // The result message is cast to TurnDrawData, so any other payload throws
        // ClassCastException; the draw view is looked up again on every result rather than cached.
        setDrawController(DrawController(0) { type, msg ->
            val data = msg as TurnDrawData
            val listLuckyDrawView = findViewById<ListLuckyDrawView>(com.zalvolia.health.R.id.mLuckyDraw)
            listLuckyDrawView.spinTo(type, PrizeResultHandler(data, this))
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_lucky_dashboard_4_90
    }

    override fun createAdapter(): LuckyDrawAdapter {
        return LuckyDrawAdapter(
            this,
            arrayOf(
                Color.rgb(250, 250, 250),
                Color.rgb(255, 239, 187)),
            Y.a(5192)
        )
    }

    override fun createToolbarHelper(toolbar: Toolbar): ShareToolbar<Void> {
        return LuckyDrawTitleProvider(toolbar, 2).apply {
            shareEnabled = false
        }
    }

    /**
     * Shows the ended dialog with only a title line set; dismissing it finishes the activity.
     */
    override fun showWinDialog() {
        val msg = getString(R.string.title_lucky_draw_end_4_90)

        val dialog = LuckyDrawCommonDialog.showEndedDialog(this)
        dialog.observeDismiss {
            finish()
        }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(msg, null, null)
            .show(supportFragmentManager, null)
    }

    /**
     * Shows the not-started dialog with its default copy; dismissing it finishes the activity.
     */
    override fun showLoseDialog() {
        val dialog = LuckyDrawCommonDialog.showNotStartedDialog(this)
        dialog.observeDismiss {
            finish()
        }
        dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90).show(supportFragmentManager, null)
    }

    /**
     * Unlike the other two dialogs, this one registers no dismiss observer, so the activity stays
     * open after it closes.
     */
    override fun showInfoDialog() {
        LuckyDrawCommonDialog.showNoChanceDialog(this)
            .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
            .setCopiesExpand(
                getString(R.string.no_lucky_draw_title_4_90),
                getString(R.string.no_lucky_draw_content_4_90),
                null).setOkButtonText("OK").show(supportFragmentManager, null)
    }

    /**
     * The overlay style is applied to luckyImageLoader before super.onCreate runs; its offsets and
     * width are converted from dp for the device density.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        luckyImageLoader
            .setStyle(
                LuckyDrawOverlay.OverlayStyle(
                    R.drawable.lucky_lottery_record,
                    getString(R.string.lottery_record_4_90),
                    Utils.dpToPx(this, -5f),
                    Utils.dpToPx(this, -15f),
                    Utils.dpToPx(this, -5f),
                    width = Utils.dpToPxFloat(this, 86f)
                )
            )
        super.onCreate(savedInstanceState)
    }

    override fun getDrawCountTextRes(): Int {
        return R.string.number_of_draws_today_4_90
    }
}

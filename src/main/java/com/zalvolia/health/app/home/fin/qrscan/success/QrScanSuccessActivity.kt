/*
 * Shows the success screen after a scan, using a QrResultBannerEntity taken from the launching
 * intent. onCreate sets a toolbar whose finish button closes the screen. It then fills the
 * description, image and card text from the banner and binds the card to a ViewClickHandler.
 * promptHelper lazily builds a terms dialog whose callback opens the banner's link and then
 * dismisses the dialog.
 */
package com.zalvolia.health.app.home.fin.qrscan.success

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import app.common.api.ToolbarHelper
import app.ui2.TermsDialogFactory
import app.eshop.click.ViewClickHandler
import click.ViewClickBinder
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.bumptech.glide.Glide
import com.zalvolia.retrofit_data.entity.resposne.QrResultBannerEntity
import com.hangseng.gbawellness.R
import app.bridge.Y
import com.zalvolia.health.R as HealthR

class QrScanSuccessActivity : BaseActivity() {


    /**
     * Null when the extra is absent. onCreate then skips all banner views, and the dialog callback
     * opens nothing.
     */
    val bannerEntity: QrResultBannerEntity? by lazy {
        intent.getParcelableExtra(Y.a(515))
    }

    /**
     * The dialog is created on the first read of promptHelper, not in onCreate.
     */
    val promptHelper by lazy {
        TermsDialogFactory.showHaseTermsDialog(this) {
            (it as PromptDialogFragment).apply {
                bannerEntity?.apply {
                    val url = linkUrl
                    // A null or empty linkUrl gives no intent, so nothing is launched and the
                    // dialog still closes.
                    val intent = if (url.isNullOrEmpty()) null else Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (intent != null) {
                        // Any exception thrown by startActivity is caught and ignored, so the
                        // dismiss below still runs.
                        try {
                            this@QrScanSuccessActivity.startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }
                }
                // Dismissing with state loss allowed lets the dialog close even after the activity
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scan_success)
        ToolbarHelper(this, findViewById<Toolbar>(HealthR.id.toolBar), false).apply {
            setTitleRes(R.string.branch_booking_title)
            addTextButton(getString(R.string.finish)) { finishAfterTransition() }
        }
        // Inside apply, bankName, thumb and content come from the banner. title is only an alias
        // used for the string argument.
        bannerEntity?.apply {
            val title = this
            findViewById<TextView>(HealthR.id.tv_desc)
                .setText(getString(R.string.desc_of_sign_in_successfully, title.bankName))
            Glide.with(this@QrScanSuccessActivity)
                .load(title.thumb)
                .into(findViewById<ImageView>(HealthR.id.iv_img))
            // The HTML content is converted to styled text with compact mode, and surrounding
            // whitespace is trimmed from the result.
            findViewById<TextView>(HealthR.id.tv_card_desc)
                .setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT).trim())
            ViewClickBinder.bindClick(
                findViewById<View>(HealthR.id.card_bg),
                ViewClickHandler(this@QrScanSuccessActivity)
            )
        }
    }

}

/*
 * Shows an introduction screen for QR scanning and lists follow-up bookings as tappable bullet
 * links. onCreate sets the layout and toolbar title, gives the scan view a ViewClickHandler, then
 * starts the presenter. The presenter is built with this activity as its MembershipView and with a
 * FinQrScanIntroRepository. The view callbacks show and dismiss a lazily made loading dialog,
 * toast API errors, and in showData fill tv_activities with links that navigate through the
 * MembershipRouter proxy.
 */
package com.zalvolia.health.app.home.fin.qrscan.intro

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.eshop.click.ViewClickHandler
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import app.membership.Launchable
import app.membership.MembershipPresenter
import app.membership.MembershipRouter
import app.membership.MembershipView
import app.network.ApiException
import spans.UnderlineClickableSpan
import app.ui2.Utils
import click.setOnClick

class FinQrScanIntroActivity : BaseActivity(), MembershipView {
    /**
     * Proxy for MembershipRouter obtained from IntentProxyFactory for this activity; every link
     * handler below navigates only through it.
     */
    val viewModel: MembershipRouter by lazy {
        IntentProxyFactory.createForActivity(this, MembershipRouter::class.java)
    }
    private val adapter by lazy {
        FinQrScanIntroRepository(this)
    }
    private val presenter: Launchable by lazy {
        MembershipPresenter(this, adapter)
    }
    override fun showData(data: MembershipBeneFitEntranceData) {

        val tv = findViewById<TextView>(com.zalvolia.health.R.id.tv_activities)
        // LinkMovementMethod is needed so that clickable spans in the text receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringBuilder = SpannableStringBuilder()
        // Insurance and fund items appear only when their flag equals exactly 1; both open the
        // e-appointment screen under the same bundle key, with value 1 for insurance and 2 for
        // fund.
        if (data.haseInsurance == 1) {
            val item = getString(R.string.fin_qr_intro_insurance)
            appendLinkItem(spannableStringBuilder, item) {
                viewModel.openEAppointment(androidx.core.os.bundleOf(app.bridge.Y.a(5768) to 1))
            }
            spannableStringBuilder.append("\n")
        }
        if (data.haseFund == 1) {
            val item = getString(R.string.fin_qr_intro_mpf)
            appendLinkItem(spannableStringBuilder, item) {
                viewModel.openEAppointment(androidx.core.os.bundleOf(app.bridge.Y.a(5768) to 2))
            }
            spannableStringBuilder.append("\n")

        }
        // The bank item is always added, always last, and gets no newline after it.
        val item = getString(R.string.fin_qr_intro_bank)
        appendLinkItem(spannableStringBuilder, item) {
            viewModel.openBranchBooking()
        }
        tv.text = spannableStringBuilder

    }

    fun appendLinkItem(builder: SpannableStringBuilder, s: String, onClick: () -> Unit) {

        builder.append(s)

        // Start is computed after the append: if the builder held 5 chars and s has 4, length
        // becomes 9, so the spans cover 5 until 9.
        val start = builder.length - s.length
        val end = builder.length
        val gapWidth = Utils.dpToPx(this, 5f)
        val bulletRadius = Utils.dpToPx(this, 2f)
        // The BulletSpan constructor that takes a radius exists only from API 28 (P), so older
        // devices get the default bullet size.
        val listSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BulletSpan(gapWidth, getColor(R.color.text_color_3), bulletRadius)
        } else {
            BulletSpan(gapWidth, getColor(R.color.text_color_3))
        }
        val itemSpan =
            UnderlineClickableSpan(SpanClickListener(onClick))
        builder.setSpan(listSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(itemSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The space is appended after the spans are set, so with exclusive bounds it stays
        // unstyled and unclickable.
        builder.append(" ")
    }

    /**
     * Adapts a no-argument action to the (View) -> Unit listener that UnderlineClickableSpan
     * takes, ignoring the view passed in.
     */
    class SpanClickListener(private val action: () -> Unit) : (View) -> Unit {
        override fun invoke(v: View) {
            action()
        }
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fin_qr_scan_intro)
        val toolBar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)
        ToolbarHelper(this, toolBar).setTitle(getString(R.string.fin_qr_intro_title))

        val scan = findViewById<TextView>(com.zalvolia.health.R.id.tv_scan)

        scan.setOnClick(ViewClickHandler(this))

        presenter.start()
    }

    override fun showError(e: ApiException) {
        showErrorToast(e)
    }


    private val loadingDialog: LoadingAnimationDialog by lazy {
        LoadingAnimationDialog(this)
    }

    override fun showLoading() {
        loadingDialog.show()
    }
}

/*
 * Shows the branch booking screen and sends the user on to a QR scan intro or an online booking
 * terms dialog. onCreate inflates the layout, titles the toolbar, gives the scan text an underline
 * span with link movement, and sends taps on the online booking text to onClick. onClick logs a
 * tracking event and shows a terms dialog that is built once, on first use. The navigator proxy,
 * the dialog and the cached views are each created once and reused while the activity lives.
 */
package com.zalvolia.health.app.home.fin.booking

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import annotations.ClassBinding
import click.ViewClickBinder
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.bridge.Y
import app.booking.qr.UnderlineSpanFactory
import app.ui2.TextSpanHelper
import app.ui2.TermsDialogFactory

class BranchBookingActivity : BaseActivity(), View.OnClickListener {
    /**
     * The annotation names FinQrScanIntroActivity as the target tied to openQrScanIntro.
     */
    interface QrScanNavigator {
        @ClassBinding(FinQrScanIntroActivity::class)
        fun openQrScanIntro()
    }

    /**
     * Keyed by view id. Only non-null lookups are stored, so a missing id is searched again on
     * every call.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Created on first access and bound to this activity.
     */
    val viewModel: QrScanNavigator by lazy {
        IntentProxyFactory.createForActivity(this@BranchBookingActivity, QrScanNavigator::class.java)
    }

    // Looks a view up once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = delegate.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onClick(v: View?) {
        // A null view has a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.tv_online_booking -> {
                //埋点
                TrackManager.getInstance().trackByName(Y.a(4654))
                // The dialog is created lazily, so repeated taps show the same instance.
                termsDialog
                    .show(supportFragmentManager)
            }
        }
    }


    /**
     * Built on the first tap, after onCreate, so resources and context are ready.
     * BookingBoldTypefaceProvider spans the content string, and BookingLinkOpenAction and
     * BookingDismissAction are passed as the dialog's two actions.
     */
    private val termsDialog by lazy {
        TermsDialogFactory
                .createDialogWithDefaults(
                        this,
                        R.drawable.t_c_top_hase,
                        getString(R.string.hase_t_c_title),
                        TextSpanHelper.applySpans(getString(R.string.hase_t_c_content), spanFactory = BookingBoldTypefaceProvider(this)),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        BookingLinkOpenAction(this@BranchBookingActivity),
                        BookingDismissAction
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branch_booking)
        // Must run after setContentView. Before it the lookup returns null and the cast to Toolbar
        // throws.
        val toolbarHelper = ToolbarHelper(this, findCachedView(com.zalvolia.health.R.id.toolBar) as Toolbar, true)
        toolbarHelper.setTitle(getString(R.string.branch_booking_desc))
        // scan #
        val tv = findCachedView(com.zalvolia.health.R.id.tv_scan) as TextView
        tv.text = TextSpanHelper.applySpans(getString(R.string.e_appointment_scan_qr_code),
                spanFactory = UnderlineSpanFactory(this@BranchBookingActivity))
        // Without link movement, the spans in this text would not receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        // on line booking
        val tvOnLineBooking = findCachedView(com.zalvolia.health.R.id.tv_online_booking) as TextView
        ViewClickBinder.bind(tvOnLineBooking, this)
        // 页面打点
        TrackManager.getInstance().trackByName("acc-open-appointment-page")
    }


}

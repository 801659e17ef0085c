/*
 * Shows the details of one e-appointment whose type comes from an intent extra. onCreate finishes
 * at once when the extra is absent. Otherwise it inflates the layout and asks the presenter to
 * load, and the presenter reports back through showLoading, hideLoading, showError and showDetail.
 * showDetail fills the toolbar, images, texts and action button from the data and caches page name
 * and subcategory values for tracking. It also turns bracketed parts of the scan text into links
 * that open the QR scan intro. onDestroy clears the two tracking keys that showDetail caches.
 */
package com.zalvolia.health.app.home.fin.eAppointment

import app.article.list.ClickDispatcher
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import appointment.detail.AppointmentDetailPresenter
import appointment.detail.AppointmentDetailPresenterImpl
import appointment.detail.AppointmentDetailView
import appointment.detail.FinQrScanRouter
import click.ViewClickBinder
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailData
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import java.text.MessageFormat
import app.network.ApiException
import app.bridge.Y
import app.ui2.LinkSpanApplier
import app.functions.ThreeArgFunction
import app.ui2.HtmlFormatter
import app.ui2.TextSpanHelper
import app.ui2.TextViewBinder

class EAppointmentDetailActivity : BaseActivity(), AppointmentDetailView {

    /**
     * Keyed by view id. Only non-null lookups are stored, so a missing id is searched again on
     * every call.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val adapter by lazy {
        EAppointmentDetailRepository(this@EAppointmentDetailActivity)
    }

    private val toolbarHelper by lazy {
        ToolbarHelper(this,
                findCachedView(com.zalvolia.health.R.id.toolBar) as Toolbar)
    }


    /**
     * Read once. It is NO_VALUE (0) when the extra is absent, and onCreate rejects that value.
     */
    private val appointmentType  by lazy {
        intent.getIntExtra(Y.a(5768), NO_VALUE)
    }

    /**
     * First created by presenter.load() in onCreate, after the type check, with this activity as
     * its view and the repository as its data source.
     */
    private val presenter: AppointmentDetailPresenter by lazy {
        AppointmentDetailPresenterImpl(appointmentType, this, adapter)
    }
    private val loadingDialog by lazy {
        LoadingAnimationDialog(this)
    }

    private val pageName by lazy {
        // Only types 1 and 2 are mapped. Any other non-zero type throws the first time showDetail
        // reads this value.
        when (appointmentType) {
            1 -> "mobile:wellness:finfit:ins-consultation-appointment"
            2 -> Y.a(5595)
            else -> throw IllegalStateException("\u9519\u8bef\u7684\u7c7b\u578b")
        }
    }

    /**
     * Uses the same type mapping as pageName, so an unmapped type throws here as well.
     */
    private val pageSubcategory by lazy {
        when (appointmentType) {
            1 -> "ins-consultation-appointment"
            2 -> Y.a(5602)
            else -> throw IllegalStateException("\u9519\u8bef\u7684\u7c7b\u578b")
        }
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


    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showError(error: ApiException) {
        showErrorToast(this, error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before setContentView, so no views are inflated and the presenter is never
        // created for a missing type.
        if (appointmentType == NO_VALUE) {
            finish()
            return
        }
        setContentView(R.layout.activity_e_appointment_detail)
        // The title stays blank until showDetail sets item.title.
        toolbarHelper.setTitle("")
        presenter.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        //清空 tealium 配置
        TrackManager.clear("finfit_e_appointment_**_page_name")
        TrackManager.clear("finfit_e_appointment_**_page_subcategory")
    }

    private val viewModel: FinQrScanRouter by lazy {
        IntentProxyFactory.createForActivity(this@EAppointmentDetailActivity, FinQrScanRouter::class.java)
    }


    override fun showDetail(item: EAppointmentDetailData) {
        val idParam =item.id.toString()
        //配置打点
        TrackManager.getInstance().trackByName("finfit-e-appointment-**")
        // MessageFormat puts the id in place of {0} in the pattern. The type 1 literal has no
        // placeholder, so for id 42 the page name stays unchanged.
        TrackManager.cache(
                "finfit_e_appointment_**_page_name",
                MessageFormat.format(pageName, idParam)
        )
        TrackManager.cache(
                "finfit_e_appointment_**_page_subcategory",
                pageSubcategory

        )
        toolbarHelper.setTitle(item.title)
        val iv = findCachedView(com.zalvolia.health.R.id.iv_pic) as ImageView
        com.bumptech.glide.Glide.with(this)
                .load(item.image)
                .apply(com.bumptech.glide.request.RequestOptions()
                        .override(Int.MIN_VALUE,
                                Int.MIN_VALUE))
                .into(iv)
        //title
        val title = findCachedView(com.zalvolia.health.R.id.tv_title) as TextView
        title.text = item.theme
        //subtitle
        val subTitle = findCachedView(com.zalvolia.health.R.id.tv_subtitle) as TextView
        // A null or empty description hides the subtitle, so it takes no layout space.
        if (TextUtils.isEmpty(item.description)) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.text = item.description
            subTitle.visibility = View.VISIBLE
        }
        //flow text
        val flowTextView = findCachedView(com.zalvolia.health.R.id.tv_flow_content) as TextView
        val flowDescription = item.content
        val flowSpec = HtmlFormatter.lazyHtml(flowDescription, null, true)
        flowSpec.trimmed = true
        // The HTML content is trimmed and then bound to the flow text view.
        TextViewBinder.applyText(flowTextView, flowSpec)
        // flow pic
        val iv2 = findCachedView(com.zalvolia.health.R.id.iv_flow) as ImageView
        com.bumptech.glide.Glide.with(this)
                .load(item.flowChart)
                .apply(com.bumptech.glide.request.RequestOptions()
                        .override(Int.MIN_VALUE,
                                Int.MIN_VALUE))
                .into(iv2)
        //action
        val action = findCachedView(com.zalvolia.health.R.id.tv_action) as TextView
        // With no redirect link the button is hidden, but the click binding below is still
        // attached.
        if (TextUtils.isEmpty(item.redirectLink)) {
            action.visibility = View.GONE
        } else {
            action.text = item.button
            action.visibility = View.VISIBLE
        }
        // The dispatcher receives the whole item, so it works from the same data shown on screen.
        ViewClickBinder.bind(action, ClickDispatcher(this@EAppointmentDetailActivity, item))
        //scan qr code
        val scan = findCachedView(com.zalvolia.health.R.id.tv_scan) as TextView
        scan.movementMethod = LinkMovementMethod.getInstance()
        // Type 2 picks the MPF wording. Type 1, the only other type that gets this far, picks the
        // insurance wording.
        val text = if (appointmentType == 2
        ) getString(R.string.e_appointment_detail_scan_qr_code_mpf)
        else getString(R.string.e_appointment_detail_scan_qr_code_insurance)
        // The non-greedy pattern matches each bracketed run, such as "[scan]", separately. Each
        // match gets a link span whose tap calls openQrScanIntro, and the movement method set
        // above lets the span receive it.
        scan.text = TextSpanHelper.replaceMatches(text, Regex("\\[(.*?)\\]"), LinkSpanApplier(true) { _: View, _: CharSequence, _: Int ->
            viewModel.openQrScanIntro()
        })
    }


    companion object {
        /**
         * The default for getIntExtra, so an extra of 0 counts the same as no extra.
         */
        private const val NO_VALUE = 0

    }


}

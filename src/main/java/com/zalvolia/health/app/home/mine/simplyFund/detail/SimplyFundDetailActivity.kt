/*
 * Shows a fund detail screen. onCreate starts a single request through ApiCallbackBuilder, with
 * fetch, success, failure and finally actions that each wrap the presenter. The presenter is built
 * from detailId, this activity and the repository, and the FundDetailView overrides below are how
 * results reach the screen. showDetail fills the toolbar title, two images, the HTML body and the
 * optional subtitle, promo-code row and action button, hiding each optional part when its field is
 * null or empty. openRedirect opens a non-empty link with an ACTION_VIEW intent.
 */
package com.zalvolia.health.app.home.mine.simplyFund.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.common.api.ApiCallbackBuilder
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import app.fund.detail.FundDetailPresenter
import app.fund.detail.FundDetailView
import app.article.list.ClickDispatcher
import app.eshop.click.ViewClickHandler
import app.network.ApiException
import app.fund.detail.FetchDetailAction
import app.fund.detail.HideLoadingAction
import app.fund.detail.OnDetailLoadedAction
import app.fund.detail.ShowErrorAction
import app.ui.Toaster
import app.ui2.HtmlFormatter
import app.ui2.TextViewBinder
import app.bridge.NativeUtils
import click.click
import com.bumptech.glide.request.RequestOptions
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailData
import com.bumptech.glide.Glide

/**
 *   @desc   :  简易基金详情界面
 */
class SimplyFundDetailActivity : BaseActivity(), FundDetailView {

    /**
     * Lazy so that findViewById runs after setContentView; touching it earlier would find no
     * toolbar.
     */
    private val toolbarHelper by lazy { ToolbarHelper(this, findViewById<Toolbar>(R.id.toolBar)) }
    /**
     * Built on first showLoading or hideLoading call.
     */
    private val loadingDialog: LoadingAnimationDialog by lazy {
        LoadingAnimationDialog(
            this
        )
    }

    /**
     * The "id" extra is only the default for the first key, so when both extras are present the
     * first key wins. Example: first key 7 and "id" 42 gives 7.
     */
    private val detailId by lazy {
        // Falls back to the "id" extra that the routes (ActionRouter, DetailRoutes) write; a missing
        // extra or a null intent both give id 0.
        intent?.getIntExtra(NativeUtils.a(6174), intent.getIntExtra("id", 0)) ?: 0
    }
    private val model by lazy { SimplyFundDetailRepository(this) }
    /**
     * First accessed in onCreate, which is when detailId is read from the intent.
     */
    internal val presenter by lazy { FundDetailPresenter(detailId, this,model) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_simply_fund_detail)
        toolbarHelper.setTitle("")
        // All handlers are attached before subscribe() so that they are in place when the request
        // starts.
        presenter.run {
            val builder = ApiCallbackBuilder(false, FetchDetailAction(this))
            builder.setOnSuccess(OnDetailLoadedAction(this))
            builder.setOnFail(ShowErrorAction(this))
            builder.onFinally = HideLoadingAction(this)
            builder.subscribe()

        }

        // Runs on every onCreate, so a recreated activity records the page again.
        TrackManager.getInstance().trackByName("simplyFund-page");
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showError(e: ApiException) {
        showErrorToast(this, e)
    }
    override fun showRedirectError(message: String?) {
        Toaster
            .makeToast(
                this,
                getString(com.hangseng.gbawellness.R.string.message_center_redirection_error), Toast.LENGTH_LONG)
            .show()
    }

    override fun showDetail(detail: SimplyFundDetailData) {
        toolbarHelper.setTitle(detail.title)
        Glide.with(this)
            .load(detail.image)
            .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
            .into(findViewById<ImageView>(R.id.iv_pic))
        findViewById<TextView>(R.id.tv_title).text = detail.subTitle
        findViewById<TextView>(R.id.tv_subtitle).run view@{
            // TextUtils.isEmpty treats null as empty, so a missing smallText also hides the
            // subtitle.
            if (TextUtils.isEmpty(detail.smallText)) {
                this@view.isVisible = false
            } else {
                this@view.text = detail.smallText
                this@view.isVisible = true
            }
        }

        TextViewBinder.applyText(findViewById<TextView>(R.id.tv_flow_content),
            HtmlFormatter.lazyHtml(detail.content, null, true).apply { trimmed = true })


        Glide.with(this)
            .load(detail.flowChart)
            .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
            .into(findViewById<ImageView>(R.id.iv_flow))

        val promoCode = detail.promoCode
        // The divider, title, code and copy button are toggled together, so the promo section
        // appears either whole or not at all.
        if (TextUtils.isEmpty(promoCode)) {
            findViewById<View>(R.id.bottom_divider).isVisible = false
            findViewById<TextView>(R.id.tv_promo_code_title).isVisible = false
            findViewById<TextView>(R.id.tv_promo_code).isVisible = false
            findViewById<TextView>(R.id.tv_copy).isVisible = false
        } else {
            findViewById<View>(R.id.bottom_divider).isVisible = true
            findViewById<TextView>(R.id.tv_promo_code_title).isVisible = true
            findViewById<TextView>(R.id.tv_promo_code).isVisible = true
            findViewById<TextView>(R.id.tv_copy).isVisible = true
            findViewById<TextView>(R.id.tv_promo_code).text = promoCode
            // The copy click handler receives the promo code shown in the row.
            findViewById<TextView>(R.id.tv_copy).click(ClickDispatcher(this, promoCode))
        }

        findViewById<TextView>(R.id.tv_action).run view@{
            // Visibility depends on redirectLink, but the label comes from detail.button, so a
            // link with an empty button text still shows the view.
            if (TextUtils.isEmpty(detail.redirectLink)) {
                this@view.isVisible = false
            } else {
                this@view.isVisible = true
                this@view.text = detail.button
                this@view.click(ViewClickHandler(this@SimplyFundDetailActivity))
            }
        }
    }

    override fun openRedirect(link: String?) {
        // A null or empty link builds no intent, so nothing is started.
        val intent = if (TextUtils.isEmpty(link)) {
            null
        } else {
            val uri = Uri.parse(link)
            Intent(Intent.ACTION_VIEW, uri)
        }
        intent?.let { startActivity(it) }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}

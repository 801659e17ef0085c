/*
 * Shows one coupon's detail screen. onCreate sets the layout and toolbar, then asks the presenter
 * to load the coupon, and the presenter reports back through the CouponDetailView methods for
 * loading, data and errors. The data is bound to the window's decor view by a binder chosen from
 * the intent on each call: the preview binder when the "preview" extra is true, and the default
 * binder otherwise. The preview binder's result callback rewrites the intent extras and reloads,
 * so the intent acts as state shared between loads.
 */
package com.zalvolia.health.app.tier.coupon.detail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import app.common.api.ToolbarHelper
import app.common.api.isErrorCode
import app.common.api.showErrorDialog
import coupon.CouponBinder
import coupon.DefaultCouponBinder
import coupon.CouponDetailPresenter as PreviewCouponBinder
import coupon3.CouponDetailPresenter
import coupon3.CouponDetailView
import app.network.ApiException
import app.bridge.Y

class CouponDetailActivity : BaseActivity(), CouponDetailView {

    companion object{

        const val NO_REQUEST_CODE = 0

    }

    private val couponView by lazy {
        CouponDetailRepository(this)
    }

    /**
     * The coupon id that CouponDetailNavigator and TierNavigator pass under "id".
     */
    val id: String by lazy { intent.getStringExtra("id") ?: "" }

    /**
     * Read with a key from Y.a; a missing extra becomes an empty string.
     */
    private val milestoneId by lazy {
        intent.getStringExtra(Y.a(2751)) ?: ""
    }

    /**
     * Null when the extra is absent, and handed to either binder as is.
     */
    val milestoneItem by lazy {
        intent.getParcelableExtra<TierMilestoneItem>(Y.a(2763))
    }

    private val presenter by lazy {
        CouponDetailPresenter(this, couponView)
    }

    private val loadingDialog by lazy {
        LoadingAnimationDialog(this)
    }

    override fun showCouponDetail(data: CouponDetailData) {
        createDetailMode().bind(window.decorView, data)
    }

    /**
     * A new binder is built on every call and reads "preview" at that moment, so once the result
     * callback has cleared the flag, this returns a DefaultCouponBinder.
     */
    fun createDetailMode() : CouponBinder {
        return if(intent.getBooleanExtra("preview", false)){
            PreviewCouponBinder(this, intent.getStringExtra("milestone_id") ?: "", milestoneItem)
                    .apply {
                        resultCallback = object : CouponBinder.StringCallback {
                            override fun onResult(milestoneId: String) {
                                // The flag is cleared before reloading so that the next
                                // showCouponDetail binds with the default binder instead of the
                                // preview one.
                                intent.putExtra("preview", false)
                                intent.putExtra(Y.a(2746), milestoneId)
                                intent.putExtra("milestone_id", "")
                                presenter.loadCouponDetail()
                            }
                        }
                        finisher = object : CouponBinder.ScreenFinisher{
                            override fun finish() {
                                this@CouponDetailActivity.finish()
                            }
                        }
                    }
        } else {
            DefaultCouponBinder(this, milestoneItem)
        }
    }


    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_coupon_detail)
        findViewById<Toolbar>(R.id.toolBar).let {
            ToolbarHelper(this, it).setTitleRes(com.hangseng.gbawellness.R.string.coupon_detail)
        }
        // Loading starts only after the content view is set, because showCouponDetail binds into
        // the decor view.
        presenter.loadCouponDetail()
    }

    override fun showError(exception: ApiException) {
        // for this error code the preview page handles the error itself
        if(isErrorCode(105027, exception)){
            // A fresh binder is created here, so it is a different instance from the one used for
            // the last bind.
            createDetailMode().also {
                if(it is PreviewCouponBinder){
                    it.setOnClick(window.decorView) { _ ->
                        it.refreshMilestone(CouponReceiveAction(it, exception, this))
                    }
                    // Returns without the generic dialog, and the click handler set on the decor
                    // view takes over.
                    return
                }
            }
        }
        showErrorDialog(this, exception)
    }

    override fun showLoading() {
        loadingDialog.show()
    }
}

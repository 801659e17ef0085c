/*
 * Acts as an authorization view for a presenter backed by NullDataRepository and turns its
 * callbacks into UI. Loading toggles a dialog. Failure reports true through the fragment's fn and
 * dismisses the fragment. Success shows an IntegralPopup that, once displayed, posts a
 * ViewRunnable on this component.
 */
package com.zalvolia.health.app.heath.authorization

import android.content.Context
import android.util.AttributeSet
import app.activity.ViewRunnable
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import app.dataauth.AuthPresenter
import app.dataauth.AuthLoader
import app.dataauth.AuthView
import app.dataauth.NullDataRepository
import app.network.ApiException
import app.reward.IntegralPopup

class DataAuthComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs), AuthView {

    private val model by lazy {
        NullDataRepository()
    }
    private val loadingDialog by lazy {
        LoadingAnimationDialog(context)
    }
    private val presenter: AuthLoader by lazy {
        AuthPresenter(this, model)
    }

    val fragment by lazy {
        DataAuthFragment()
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun onFail(ex: ApiException) {
        // Failure passes true, the same value the fragment's success path sends, so fn alone
        // cannot tell the two outcomes apart.
        fragment.fn?.invoke(true)
        fragment.dismissAllowingStateLoss()
    }

    override fun receiveSuccess() {
        IntegralPopup(context).apply {
            // The runnable is posted only after the popup is visible, so it runs from this view's
            // queue once the popup is up.
            runWhenShown {
                this@DataAuthComponent.post(ViewRunnable(this@DataAuthComponent))
            }
            show()
        }
    }

}

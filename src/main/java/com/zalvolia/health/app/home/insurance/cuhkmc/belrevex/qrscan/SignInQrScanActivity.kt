/*
 * Shows a QR scanner screen and, for each scan result, runs FetchSignInHospitalAction with the
 * scanned text, then passes the outcome to a success or an error handler. The lazy fields build
 * one chain: a SignInRouter proxy and a SignInHospitalRepository feed an MvpComponent wrapped by
 * SignInModule, whose factory supplies the view, model and routing the request uses. The activity
 * is also the LoadingView, showing and hiding a lazily built loading dialog and finishing on
 * close.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.QrScanFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.mvp.MvpComponent
import app.bridge.Y
import app.belrevex.FetchSignInHospitalAction
import app.belrevex.LoadingView
import app.belrevex.SignInErrorHandler
import app.belrevex.SignInModule
import app.belrevex.SignInRouter
import app.belrevex.SignInSuccessHandler

class SignInQrScanActivity : BaseActivity(), LoadingView {

    private val presenter =
        lazy { IntentProxyFactory.createForActivity(this, SignInRouter::class.java) }
    private val controller = lazy { SignInHospitalRepository(this) }
    private val scanPresenter = lazy {
        SignInModule(MvpComponent(this, controller.value, presenter.value))
    }

    /**
     * Null when the layout has no fragment with this tag; then no scan callback is registered.
     * The layout is the branch scanner's, so its fragment carries the tag that screen looks up.
     */
    private val qrScanFragment = lazy {
        supportFragmentManager.findFragmentByTag(Y.a(4653)) as? QrScanFragment
    }

    private val loadingDialog = lazy { LoadingAnimationDialog(this) }

    override fun usesTranslucentStatus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scan)
        initToolbar()
        // The callback is registered after setContentView, because the first read of
        // qrScanFragment happens here and can only find fragments the inflated layout has added.
        initCallback()
    }

    private fun initCallback() {
        qrScanFragment.value?.observeResult { result, bitmap, scale ->
            val bankReferenceNumber = result?.text ?: Y.a(5153)
            // Each scan result builds and subscribes its own request, but every request uses the
            // same module, which is created on the first scan.
            val component = scanPresenter.value.factory
            val view = component.view
            val router = component.routing
            ApiCallbackBuilder(
                false,
                FetchSignInHospitalAction(view, component.model, bankReferenceNumber)
            ).apply {
                // Both handlers are attached before subscribe(), so neither outcome can arrive
                // unhandled.
                onSuccess(SignInSuccessHandler(view, router))
                onFail(SignInErrorHandler(view, router))
                subscribe()
            }
        }
    }

    override fun close() {
        finish()
    }

    override fun showLoading() {
        // The dialog is built on first use, so a hideLoading call before any showLoading builds
        // one only to dismiss it.
        loadingDialog.value.show()
    }

    override fun hideLoading() {
        loadingDialog.value.dismiss()
    }

    private fun initToolbar() {
        ToolbarHelper(
            this,
            findViewById<Toolbar>(com.zalvolia.health.R.id.toolbar),
            true,
            R.mipmap.icon_back_white
        )
    }
}

/*
 * Scans a QR code and reports the points earned to the caller, or shows an error and lets the user
 * scan again. Each scan result feeds a QrCodeTypeRequest, built from the presenter's view and API
 * and the scanned text, into ApiCallbackBuilder. The request's success goes to QrScanResultHandler
 * and its failure to QrScanErrorHandler, and subscribe() starts it. The handlers call back into
 * this activity as QrScanView to toggle the loading dialog, return points or show errors. The
 * router proxy, repository, presenter, fragment and dialog are all lazy and created at most once
 * per activity instance.
 */
package com.zalvolia.health.app.home.fin.qrscan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.common.api.getApiErrorMessage
import app.dialog.listeners.PromptDialogLauncher
import app.health.qrscan.QrCodeTypeRequest
import app.health.qrscan.QrScanApi
import app.health.qrscan.QrScanErrorHandler
import app.health.qrscan.QrScanPresenter
import app.health.qrscan.QrScanResultHandler
import app.health.qrscan.QrScanRouter
import app.health.qrscan.QrScanView
import app.mvp.MvpComponent
import app.network.ApiException
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.QrScanFragment
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import app.bridge.Y

class QrScannerActivity : BaseActivity(), QrScanView {
    override fun shouldHandleLanguageChange(): Boolean = false

    override fun usesTranslucentStatus(): Boolean = true

    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * Places the point count under a Y.a key with RESULT_OK and then finishes, so the caller
     * receives it right away.
     */
    override fun showIntegral(point: Int) {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(Y.a(5214), point) })
        finish()
    }

    override fun close() {
        finish()
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * On confirm, the dialog is dismissed allowing state loss and the fragment is asked to capture
     * again, so the user can retry without reopening the screen.
     */
    override fun showError(error: ApiException) {
        PromptDialogLauncher().apply {
            setContent(this@QrScannerActivity.getApiErrorMessage(error))
            setConfirmButton(getString(R.string.confirm)) { it.dismissAllowingStateLoss(); scanFragment?.requestCapture() }
        }.show(supportFragmentManager)
    }

    private val presenter by lazy {
        // Despite its name this holds the router proxy from IntentProxyFactory; it becomes the
        // third MvpComponent argument.
        IntentProxyFactory.createForActivity(this, QrScanRouter::class.java)
    }

    private val qrScanView by lazy { QrScanRepository(this) }

    /**
     * One presenter is built on first access and reused for every scan result in this activity.
     */
    private val scanPresenter by lazy {
        QrScanPresenter(
            MvpComponent(
                this,
                qrScanView,
                presenter
            )
        )
    }

    private val scanFragment by lazy {
        supportFragmentManager.findFragmentByTag(Y.a(4653)) as? QrScanFragment
    }

    private val loadingDialog by lazy {
        LoadingAnimationDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scan)
        val toolbar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolbar)
        ToolbarHelper(
            this,
            toolbar,
            true,
            R.mipmap.icon_back_white
        )
        scanFragment?.observeResult { result, _, _ ->
            val code = result?.text ?: Y.a(4666)
            val currentPresenter = scanPresenter
            val mvp = currentPresenter.mvp
            val router = mvp.router
            // This cast throws ClassCastException if the component's api is not a QrScanApi.
            val api = mvp.api as QrScanApi
            val view = mvp.view
            ApiCallbackBuilder(false, QrCodeTypeRequest(view, api, code)).apply {
                setOnSuccess(QrScanResultHandler(view, currentPresenter, router))
                setOnFail(QrScanErrorHandler(view, currentPresenter))
                // Nothing is sent until subscribe() runs, after both handlers are attached.
                subscribe()
            }
        }
    }
}

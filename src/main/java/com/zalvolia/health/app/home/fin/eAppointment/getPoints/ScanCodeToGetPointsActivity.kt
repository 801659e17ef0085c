/*
 * Lets the user scan a QR code for an appointment and returns the verification outcome to the
 * calling screen through setResult. On each result from the scan fragment, a new QrScanPresenter
 * is built around this activity. Its view is asked to show loading, and its model is asked to
 * verify the scanned text. The request goes through ApiCallbackBuilder to an AppApiService
 * resolved from Koin. The success or failure is forwarded to the callback assembled in onCreate.
 */
package com.zalvolia.health.app.home.fin.eAppointment.getPoints

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent
import app.qrscan.QrScanErrorHandler
import app.qrscan.QrScanErrorNavigator
import app.qrscan.QrScanPresenter
import app.qrscan.QrScanRequester
import app.qrscan.QrScanResponseHandler
import app.qrscan.QrScanView
import app.ui.Toaster
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.QrScanFragment
import com.hangseng.gbawellness.R
import id.AppApiService
import result.mapToApiCall
import app.bridge.Y

class ScanCodeToGetPointsActivity : BaseActivity(), QrScanView,
    QrScanRequester {

    /**
     * Created on first use, so the loading controller exists only once onLoading or unLoading
     * runs.
     */
    private val loadingHelper by lazy { LoadingController(this, this) }
    private val scanFragment by lazy {
        // Found by tag in the inflated layout; if it is missing or is not a QrScanFragment this is
        // null and onCreate attaches no scan observer.
        supportFragmentManager.findFragmentByTag(Y.a(4613)) as? QrScanFragment
    }

    /**
     * Copies just one int extra from data into a new intent, reading 0 when data lacks it; the
     * result is always RESULT_OK.
     */
    override fun setResultIntent(data: Intent?) {
        val intent = Intent()
        val key = Y.a(634)
        intent.putExtra(key, data?.getIntExtra(key, 0))
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * The outcome code is carried under the "result" extra, while the activity result itself stays
     * RESULT_OK for every code.
     */
    override fun setResultCode(code: Int) {
        val data = Intent().apply {
            putExtra("result", code)
        }
        setResult(Activity.RESULT_OK, data)
    }

    override fun verifyQrCode(
        content: String,
        callback: ApiCallbackBuilder.ApiResultCallback<Int>
    ) {
        // The service is looked up from Koin with the "api2" qualifier on every call rather than
        // held in a field.
        val api: AppApiService = org.koin.java.KoinJavaComponent.get(AppApiService::class.java,
            org.koin.core.qualifier.StringQualifier("api2"), null)
        ApiCallbackBuilder {
            return@ApiCallbackBuilder api.getQrScanAppointmentResult(content)
                .mapToApiCall(this)
        }.apply {
            // Only the response's data value reaches the caller on success, and failures are
            // passed through unchanged.
            setOnSuccess {callback.onSuccess(it.data)}
            setOnFail { callback.onFail(it) }
        }
    }

    override val context: Context get() = this
    override fun onError(text: String) {
        Toaster.DialogBuilder.makeToast(this, text).show()
    }

    override fun onLoading() {
        loadingHelper.show()
    }

    override fun unLoading() {
        loadingHelper.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scan_for_result)
        val toolbar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolbar)
        app.common.api.ToolbarHelper(
            this,
            toolbar,
            true,
            R.mipmap.icon_back_white
        )
        // Runs for each scan result; when the result has no text, a fallback string from Y.a is
        // verified instead.
        scanFragment?.observeResult { result, _, _ ->
            val code = result?.text ?: Y.a(4682)
            QrScanPresenter(
                MvpComponent(
                    this,
                    this,
                    IntentProxyFactory.createForActivity(
                        this,
                        QrScanErrorNavigator::class.java
                    )
                )
            ).apply presenter@{
                // Loading is shown before the request starts, so the handlers below are
                // responsible for hiding it.
                mvp.view.onLoading()
                mvp.model.verifyQrCode(
                    code,
                    ResultCallbackAdapter(
                        ChangeListeners<Int>().apply {
                            // Both handlers receive the same presenter, one registered as the
                            // value callback and the other as the event callback.
                            setValueCallback(QrScanErrorHandler(this@presenter))
                            setEventCallback(QrScanResponseHandler(this@presenter))
                        }
                    )
                )
            }
        }
    }
}

/*
 * Runs the card verification step of a 3D flow inside a web view. onCreate sets the layout and
 * title, then starts WebViewInitializer on the main dispatcher. Once the base class reports the
 * web view ready, onVerified either asks the presenter to verify the card or takes the
 * card-not-found path. The anonymous CardBindView listener receives the presenter's results; on
 * success it removes the web view and fetches a public key for encrypting the card number with the
 * session token. Errors pass through handleError, which either dispatches a coded message carrying
 * a CardBindError and finishes, or only shows a toast.
 */
package com.zalvolia.health.app.card.benefits

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.card.BindController
import app.card.CallbackInvoker
import app.card.ApiException as CardBindError
import app.card.FlowResultHandler
import app.card.PostResultCall
import app.cardbind.CardBindPresenter
import app.cardbind.CardBindRepositoryImpl
import app.cardbind.CardBindView
import app.cardbind.RsaCardEncryptor as EncryptKeyCallback
import app.cardbind.CardVerifyErrorHandler as EncryptKeyErrorCallback
import app.cardbind.AesCardEncryptor as VerifyKeyCallback
import app.cardbind.VerifyFailHandler as VerifyKeyErrorCallback
import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.flow3di0.NTT3di0FlowActivity
import call.ApiCall
import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import app.common.api.LoadingController
import app.common.api.ResultCallbackAdapter
import app.common.api.ToolbarHelper
import app.common.api.isApiException
import app.common.api.showErrorToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiException
import app.network.ServerErrorException
import app.bridge.Y
import app.webcallback.WebCallbackTask
import app.toolbar.WebViewInitializer

class CardVerifyActivity : NTT3di0FlowActivity() {

    /**
     * Holds the last non-null pnToken from startVerification; showCardNotFound passes it as the
     * authId to PostResultCall, so it is still null if no token has arrived.
     */
    var pendingAuthId: String? = null

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_card_bind)
        toolbarController.setTitle(getString(com.hangseng.gbawellness.R.string.verify))
        val container = findViewById<FrameLayout>(R.id.container)
        // Runs in lifecycleScope on the main dispatcher, so the initializer is cancelled with the
        // activity's lifecycle if it has not run yet.
        lifecycleScope.launch(Dispatchers.Main) {
            WebViewInitializer(this@CardVerifyActivity, container).run()
        }
    }

    // ==================== 状态 ====================

    private val toolbarController by lazy { ToolbarHelper(this, findViewById<Toolbar>(R.id.toolBar)) }
    /**
     * Shared by the listener and onBackPressed; while it is showing, back presses are ignored.
     */
    private val loadingView by lazy { LoadingController(this, this) }
    /**
     * Falls back to the keys CardBindApi.bindCard writes; a missing extra becomes an empty string,
     * so the key callbacks never receive null.
     */
    private val cardNumber2 by lazy { intent.getStringExtra(Y.a(1493)) ?: intent.getStringExtra("cardNumber") ?: "" }
    private val year by lazy { intent.getStringExtra(Y.a(1349)) ?: intent.getStringExtra("year") ?: "" }
    private val month by lazy { intent.getStringExtra(Y.a(1519)) ?: intent.getStringExtra("month") ?: "" }

    /**
     * Created on first use in showCardNotFound, which installs its onSuccess and onResult lambdas
     * before posting a result.
     */
    private val bindController by lazy { BindController(this) }

    // ==================== 3D 流程回调 ====================

    @SuppressLint("SetJavaScriptEnabled")
    override fun onWebViewReady(view: WebView, intent: Intent?) {
        super.onWebViewReady(view, intent)
        // Replaced on every onWebViewReady call, so only the latest handler is kept; true retries
        // verifyCard with cardNumber, last4Digits and sessionToken, false goes to the listener's
        // showCardNotFound.
        onVerified = { isMember: Boolean ->
            if (isMember) {
                verifyPresenter.verifyCard(cardNumber, last4Digits, sessionToken)
            } else {
                verifyPresenter.view.showCardNotFound()
            }
        }
    }

    /** 3D 流程出错：处理错误并关闭页面 */
    override fun handleResult(failureCause: ApiException) {
        // Event 14 builds a CardBindError whose second flag is false; finish runs here even when
        // handleError only showed a toast.
        handleError(14, failureCause)
        finish()
    }

    /** 记录 authId 并在主线程执行 WebCallbackTask */
    override fun startVerification(isNewMember: Boolean, pnToken: String?) {
        // A null token leaves any earlier authId in place rather than clearing it.
        pnToken?.let { pendingAuthId = it }
        runOnUiThread(WebCallbackTask(this, isNewMember))
    }

    /** 提交卡号与有效期，成功后回调 onSuccess */
    override fun bindCard(onSuccess: (String, String) -> Unit) {
        val presenter = verifyPresenter
        presenter.view.onLoading()
        val builder = ChangeListeners<String>()
        // The repository result reaches the value callback, which receives cardNumber2, year,
        // month and onSuccess, or on failure the event callback bound to the presenter.
        builder.setValueCallback(VerifyKeyCallback(cardNumber2, year, month, onSuccess))
        builder.setEventCallback(VerifyKeyErrorCallback(presenter))
        presenter.repository.fetchEncryptKey(ResultCallbackAdapter(builder))
    }

    /** 错误处理 */
    fun handleError(event: Int, apiException: ApiException) {
        // Only API exceptions become a message; the cause is cast to ServerErrorException for its
        // code, and the flag is true for every event except 14, e.g. event 15 gives true.
        if (isApiException(apiException)) {
            val exception = apiException?.cause
            dispatchMessage(
                Message.obtain(
                    null,
                    event,
                    CardBindError(
                        (exception as ServerErrorException).code,
                        event != 14,
                        null
                    )
                )
            )
            finish()
        } else {
            // Non-API errors keep the activity open.
            showErrorToast(this, apiException)
        }
    }

    var onVerified: ((Boolean) -> Unit)? = null

    private val verifyListener: CardBindView = object : CardBindView {
        override fun onLoading() {
            loadingView.show()
        }

        override fun hideLoading() {
            loadingView.hide()
        }

        override fun onVerifySuccess() {
            // The web view is removed before the public key request starts, so later steps run
            // without it.
            removeWebView()
            val presenter = verifyPresenter
            presenter.view.onLoading()
            val builder = ChangeListeners<String>()
            builder.setValueCallback(EncryptKeyCallback(cardNumber2, presenter, sessionToken))
            builder.setEventCallback(EncryptKeyErrorCallback(presenter))
            presenter.repository.fetchPublicKey(ResultCallbackAdapter(builder))
        }

        override fun showVerifyError(error: ApiException) {
            handleError(14, error)
        }

        override fun showCardNotFound() {
            // Both handlers are reinstalled on each call; success repeats verifyCard with the same
            // fields, while a result error reports event 15 and closes the screen.
            bindController.onSuccess = {
                verifyPresenter.verifyCard(cardNumber, last4Digits, sessionToken)
            }
            bindController.onResult = {
                handleError(15, it)
                finish()
            }
            val controller = bindController
            val authId = pendingAuthId
            // 同一时间只提交一次结果
            if (!controller.loading) {
                // Nothing in this method resets loading, so later calls while it is still true
                // post nothing.
                controller.loading = true
                // Success goes to FlowResultHandler and failure to CallbackInvoker, both bound to
                // the same controller.
                val call = ApiCallbackBuilder { PostResultCall(controller, authId)() as ApiCall<Any?> }
                call.onSuccess { FlowResultHandler(controller)(it) }
                call.onFail { CallbackInvoker(controller)(it) }
            }
        }

        override fun showKeyError(error: ApiException) {
            // Key and bind failures use event 15; verify and general failures use event 14.
            handleError(15, error)
        }

        override fun showError(error: ApiException) {
            handleError(14, error)
        }

        override fun showBindError(error: ApiException) {
            handleError(15, error)
        }

        override fun onBindSuccess() {
            // The payload is a lambda that finishes this activity, matching the () -> Unit cast
            // that PointsBenefitsActivity applies to message 13.
            dispatchMessage(Message.obtain(null, 13, {
                finish()
            }))
        }
    }

    private val verifyPresenter by lazy {
        // The listener is passed in as the presenter's view, so presenter.view above is that same
        // object.
        CardBindPresenter(verifyListener, CardBindRepositoryImpl(this))
    }

    override fun onBackPressed() {
        // While loading is showing, back does nothing; otherwise the activity closes with its exit
        // transition.
        if (!loadingView.isShowing) {
            finishAfterTransition()
        }
    }
}

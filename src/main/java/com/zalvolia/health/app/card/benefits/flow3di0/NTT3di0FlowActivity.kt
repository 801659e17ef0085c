/*
 * Serves as the base for a WebView-hosted card verification flow. When the WebView is ready, it
 * enables JavaScript, turns off caching, installs the chrome and view clients, and creates a
 * JsBridge. Only on step 0, it shows the loading controller and asks the subclass's bindCard for
 * the card number and last four digits. It then posts those with postCard3ds, routing the result
 * to the bind success and failure handlers. releaseWebView detaches the WebView and drops the
 * bridge.
 */
package com.zalvolia.health.app.card.benefits.flow3di0

import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import app.common.api.ApiCallbackBuilder
import app.common.api.LoadingController

import com.zalvolia.health.basic.WebViewActivity

import di.LazyInject

import app.network.ApiException

import app.bridge.Y

import id.AppApiService
import com.zalvolia.retrofit_data.entity.request.NTT3di0FlowReq

import web.BindFailureHandler
import web.BindSuccessHandler
import web.JsBridge
import web.WebChromeClientImpl
import web.WebViewClientImpl

abstract class NTT3di0FlowActivity : WebViewActivity() {
    /**
     * The controller is created lazily on first use, which here is the show() call on step 0.
     */
    val flowController by lazy {
        LoadingController(this, this)
    }
    val apiService: AppApiService by LazyInject.inject(AppApiService::class.java)
    private val logTag: String = Y.a(6032)
    var sessionToken: String = ""
    var cardNumber: String = ""
    var last4Digits: String = ""
    var jsBridge: JsBridge? = null

    abstract fun bindCard(onSuccess: (String, String) -> Unit)
    abstract fun startVerification(status: Boolean = false, token: String? = null)
    abstract fun handleResult(result: ApiException)

    /**
     * The settings and clients are set before the bridge is created and before any request starts,
     * so the page the flow loads runs with JavaScript and no cache.
     */
    override fun onWebViewReady(webView: WebView, intent: Intent?) {
        webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            defaultTextEncodingName = "utf-8"
        }
        webView.webChromeClient = WebChromeClientImpl(this);
        webView.webViewClient = WebViewClientImpl(webView, this, logTag)
        jsBridge = JsBridge(webView)
        if (loginStep == 0) {
            flowController.show()
            // loginStep is set to 1 only once bindCard calls back, so if the subclass never calls
            // onSuccess, the flow stays on step 0.
            bindCard { cardNum, last4 ->
                cardNumber = cardNum
                last4Digits = last4
                Log.i("NTT-Card2.0", "第一次call-api")
                // The step is advanced before the request is built, so a later onWebViewReady call
                // skips this branch instead of posting the card again.
                loginStep = 1
                // Both handlers receive this activity, which lets the success and failure paths
                // reach back into the flow.
                ApiCallbackBuilder {
                    apiService.postCard3ds(NTT3di0FlowReq(cardNumber, last4Digits))
                }.apply {
                    onSuccess(BindSuccessHandler(this@NTT3di0FlowActivity))
                    onFail(BindFailureHandler(this@NTT3di0FlowActivity))
                }
            }
        }
    }

    /**
     * A value of 0 means the card details have not been submitted yet; it becomes 1 once bindCard
     * delivers them.
     */
    var loginStep: Int = 0

    override fun releaseWebView(webView: WebView) {
        (webView.parent as? ViewGroup)?.removeView(webView)
        jsBridge = null
    }
}

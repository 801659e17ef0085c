/*
 * Debug screen for step counting, analytics, certificate pinning and a WebView bridge. onCreate
 * inflates the layout and binds each button to a listener object, several of which receive this
 * fragment and the root view. goWebview attaches one lazily built WebView, configures it through
 * setting, and loads an inline page whose prompt() calls come back through onJsPrompt. After every
 * page load, WellnessWebViewClient runs a further script. shareFile offers a file to other apps
 * through a FileProvider URI, and createOkHttpClient builds a pinned HTTP client.
 */
package com.zalvolia.health.app.step

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import click.ViewClickBinder
import com.zalvolia.health.basic.BaseFragment
import com.hangseng.gbawellness.R
import app.dispatch.ActionRunnable
import id.AppApiService
import kotlinx.android.synthetic.main.fragment_step_test.*
import apiclient.ApiClientFactory
import app.bridge.Y
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import app.messages.ActionClickListener
import app.messages.AnalyticsClickListener
import app.messages.StepClickListener
import app.messages.UpgradeClickListener
import app.messages.WellnessClickListener
import app.health.luckydraw.LuckyDrawCallback
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

@Suppress("SENSELESS_COMPARISON", "UNCHECKED_CAST", "UnstableApiUsage", "UNUSED_ANONYMOUS_PARAMETER")
class TestStepSensorFragment() : BaseFragment() {

    /**
     * The service is obtained through property delegation from the object that
     * ApiClientFactory.create returns, with the host string from Y.a(2178) passed in two
     * positions.
     */
    private val apiService: AppApiService by Y.a(2178).let { host ->
        ApiClientFactory.create(host, "name", host, AppApiService::class.java, null, 4)
    }

    val localCaList: ArrayList<X509Certificate> by lazy { ArrayList<X509Certificate>() }

    /**
     * Built on first access with this fragment as its argument.
     */
    private val trustManager: LocalCaTrustManager by lazy { LocalCaTrustManager(this) }

    /**
     * lazy caches its first result, including null, so reading this before the fragment has a
     * context leaves it null for the fragment's lifetime.
     */
    val webview: WebView? by lazy { context?.let { WebView(it) } }

    companion object {

        /**
         * The inline page builds prompt messages as Method1 + JS_SPLITTER + result, so these two
         * constants match the literals in that script.
         */
        const val JS_SPLITTER = "@@#@@"
        const val Method1 = "ddd"
    }

    fun pinWellness() {
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listener classes take an integer that differs per button, so StepClickListener serves
        // btn_start (0), btn_delete (1), btn_share (2) and btn_query (3).
        setContentView(R.layout.fragment_step_test) { view ->
            ViewClickBinder.setOnClickListener(
                btn_start,
                StepClickListener(
                    this,
                    view,
                    0
                )
            )

            ViewClickBinder.setOnClickListener(btn_userLogin, AnalyticsClickListener.ANALYTICS_SETUP)
            ViewClickBinder.setOnClickListener(btn_pin_sso_tagging, UpgradeClickListener.UPGRADE)
            ViewClickBinder.setOnClickListener(
                btn_pin_sso_tagging2,
                ActionClickListener(
                    view,
                    1
                )
            )
            ViewClickBinder.setOnClickListener(btn_pin_rootcert, WellnessClickListener(this, 0))
            ViewClickBinder.setOnClickListener(
                btn_evaluateJavascript,
                WellnessClickListener(
                    this,
                    1
                )
            )
            ViewClickBinder.setOnClickListener(btn_celebrus, AnalyticsClickListener.ANALYTICS_TRACK)
            ViewClickBinder.setOnClickListener(btn_show_pn, ActionClickListener(view, 2))
            ViewClickBinder.setOnClickListener(btn_pn_click1, UpgradeClickListener.ERROR_ACTION)
            ViewClickBinder.setOnClickListener(btn_query, StepClickListener(this, view, 3))
            ViewClickBinder.setOnClickListener(
                btn_delete,
                StepClickListener(
                    this,
                    view,
                    1
                )
            )
            ViewClickBinder.setOnClickListener(btn_start_one, ActionClickListener(view, 0))
            ViewClickBinder.setOnClickListener(btn_share, StepClickListener(this, view, 2))
        }
    }

    fun goWebview() {
        webview?.let {
            // Attach the web view to the container only once
            if (idLL.indexOfChild(it) == -1) {
                idLL.addView(webview)
            }
        }
        // Settings and clients are reapplied on every call.
        webview?.let { setting(it) }
        webview?.let {
            ViewClickBinder.prepareWebView(it)
            // A null base URL gives the page an opaque origin. Its script only defines functions,
            // and myCallback reports results through prompt(), which onJsPrompt below intercepts.
            it.loadDataWithBaseURL(
                null,
                "            <!DOCTYPE html>  \n            <html>  \n            <head>  \n                <meta charset=\"UTF-8\">  \n                <title>\u5f02\u6b65\u64cd\u4f5c\u793a\u4f8b</title>  \n            </head>  \n            <body>  \n                <h1>\u5f02\u6b65\u64cd\u4f5c\u793a\u4f8b</h1>  \n                <script>  \n                    function asyncOperation(callback) {  \n                        // \u5f02\u6b65\u64cd\u4f5c\u903b\u8f91  \n                        // \u5728\u64cd\u4f5c\u5b8c\u6210\u540e\u8c03\u7528callback\u51fd\u6570\uff0c\u5e76\u4f20\u9012\u7ed3\u679c  \n                        var result = '\u5f02\u6b65\u7ed3\u679c';  \n                        callback(result);  \n                        \n                    }  \n              \n                    function myCallback(result) {  \n                        // \u5904\u7406\u5f02\u6b65\u7ed3\u679c  \n                        prompt('ddd'+'@@#@@'+result)\n                    }  \n              \n                    // \u5728\u9875\u9762\u52a0\u8f7d\u5b8c\u6210\u540e\u6267\u884c\u5f02\u6b65\u64cd\u4f5c  \n//                    window.addEventListener('DOMContentLoaded', function() {  \n//                        asyncOperation(myCallback);  \n//                    });  \n                </script>  \n            </body>  \n            </html>  ",
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    private inner class WellnessWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // ViewClickBinder gets the page-finished event before the superclass does.
            ViewClickBinder.onPageFinished(this, view)
            super.onPageFinished(view, url)
            // Runs after every finished load, including reloads, passing LuckyDrawCallback.TYPE_8
            // as the result callback.
            webview?.evaluateJavascript(
                Y.a(1855),
                LuckyDrawCallback.TYPE_8
            )
        }
    }

    private fun setting(webview: WebView) {
        webview.apply {
            settings.apply {
                // Needed both for the inline page's script and for evaluateJavascript calls.
                javaScriptEnabled = true

                domStorageEnabled = true

                @Suppress("DEPRECATION")
                cacheMode = WebSettings.LOAD_NO_CACHE

                defaultTextEncodingName = "utf-8"
            }

            webChromeClient = object : WebChromeClient() {
                override fun onJsPrompt(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    defaultValue: String?,
                    result: JsPromptResult?
                ): Boolean {
                    // A null message is replaced by this fallback, and only messages other than
                    // the fallback are sent to ActionRunnable on the UI thread.
                    val fallbackMessage = Y.a(1843)
                    val promptMessage = message ?: fallbackMessage
                    if (fallbackMessage != promptMessage) {
                        requireActivity().runOnUiThread(ActionRunnable(requireActivity(), promptMessage))
                    }
                    // The prompt always resolves to the message itself, so the script's prompt()
                    // returns what it sent, for example "ddd@@#@@x".
                    result?.confirm(message ?: fallbackMessage)
                    // Returning true means the default prompt dialog is never shown.
                    return true
                }

                override fun onProgressChanged(view: WebView, progress: Int) {
                }
            }

            webViewClient = WellnessWebViewClient()
        }
    }

    fun shareFile(file: File) {
        // The authority must equal the FileProvider authority declared for this package, or
        // getUriForFile throws IllegalArgumentException.
        val sharedUri: Uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            addCategory(Intent.CATEGORY_DEFAULT)
            // Allows the send intent to start a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(Intent.EXTRA_STREAM, sharedUri)
            // The wildcard MIME type lets any app that accepts ACTION_SEND with a stream be
            // offered.
            type = "*/*" // 或者根据你的文件类型设置 MIME 类型
        }

        // startActivity throws ActivityNotFoundException if no installed app handles the intent.
        startActivity(shareIntent)
    }

    /**
     * Combines the caller's socket factory and trust manager with pinning, so a TLS connection to
     * the listed host succeeds only if its certificate chain contains a key matching one of the
     * two SHA-256 pins.
     */
    fun createOkHttpClient(sslSocketFactory: SSLSocketFactory, trustManager: X509TrustManager): OkHttpClient {
        val certificatePinner = CertificatePinner.Builder()
            .add("api.example", "sha256/uJ04Spp5AU6Dp37zSDpBEidNs50U1qkMtKK0ZqdQd6Q=")
            .add("api.example", "sha256/paFRFPL/RHNoR2jQ6lNZHaU+Zc0kJZx5JcnBcRZ7CnQ=")
            .build()
        return OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustManager)
            .certificatePinner(certificatePinner)
            .build()
    }
}

/*
 * Base activity owning a WebView that is torn down when the activity is destroyed; subclasses
 * provide the ready and release hooks.
 */
package com.zalvolia.health.basic

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import app.bridge.Y
import click.ViewClickBinder

abstract class WebViewActivity : BaseActivity() {

    var webView: WebView? = null

    abstract fun releaseWebView(webView: WebView)

    abstract fun onWebViewReady(webView: WebView, intent: Intent?)

    fun removeWebView() {
        // NonCancellable keeps this teardown running even though lifecycleScope is cancelled as
        // destruction proceeds.
        lifecycleScope.launch(Dispatchers.Main + NonCancellable) {
            webView?.let { ll ->
                try {
                    // Any exception, such as the WebView having no parent, skips the remaining
                    // steps, but webView is still set to null.
                    ll.settings.javaScriptEnabled = false
                    val url = Y.a(4534)
                    ViewClickBinder.onLoadUrl(ll)
                    ll.loadUrl(url)
                    ViewClickBinder.onLoadUrl(ll)
                    ll.loadDataWithBaseURL(null, "", "text/html", "uft-8", null)
                    (ll.parent as ViewGroup).removeView(webView)
                    releaseWebView(ll)
                    ll.removeAllViews()
                    // destroy comes last, after the view is detached and released.
                    ll.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            webView = null
        }
    }

    override fun onDestroy() {
        removeWebView()
        super.onDestroy()
    }
}

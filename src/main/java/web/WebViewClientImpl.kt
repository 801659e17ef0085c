package web

import android.app.Activity
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps every page of the 3-D Secure flow inside this WebView and logs each load under tag.
 */
class WebViewClientImpl(
    private val webView: WebView,
    private val activity: Activity,
    private val tag: String
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        Log.i(tag, "${activity.localClassName} loaded $url")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (view === webView) Log.e(tag, "${request.url} -> ${error.errorCode}")
    }
}

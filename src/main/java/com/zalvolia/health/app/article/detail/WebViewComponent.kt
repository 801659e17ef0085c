/*
 * Custom view that fills itself with a transparent WebView using default clients. The WebView is
 * exposed as mWebView so callers can configure and load it. When the parent detaches, the WebView
 * is torn down.
 */
package com.zalvolia.health.app.article.detail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickBinder
import com.zalvolia.health.basic.component.BaseComponent
import app.common.intent.IntentProvider

open class WebViewComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs) {
    var mWebView: WebView? = null

    init {
        val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        mWebView = WebView(context).apply {
            // A color of 0 is fully transparent, so whatever lies behind the component shows
            // through.
            setBackgroundColor(0)
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
        }
        addView(mWebView, params)
    }


    override fun onParentDetached(component: IntentProvider, parent: IntentProvider?) {
        // Teardown order: stop scripts, blank the page twice, detach from the parent, clear
        // children, then destroy. Any exception is printed, and super.onParentDetached still runs.
        mWebView?.let {
            try {
                it.settings.apply {
                    javaScriptEnabled = false
                }
                ViewClickBinder.beforeLoad(it)
                it.loadUrl("about:blank")
                ViewClickBinder.beforeLoad(it)
                it.loadDataWithBaseURL(null, "", "text/html", "uft-8", null)
                (it.parent as ViewGroup).removeView(mWebView)
                it.removeAllViews()
                it.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onParentDetached(component, parent)
    }
}

/*
 * Embeds a WebView that fills the component, created in init with a transparent background,
 * default clients, JavaScript on, no caching and no file access. When the parent detaches, the
 * view is blanked, removed from its parent and destroyed, while mWebView keeps referring to the
 * destroyed instance.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickBinder
import com.zalvolia.health.basic.component.BaseComponent
import app.common.intent.IntentProvider

class WebViewComponent(context: Context, attr: AttributeSet?) : BaseComponent(context, attr) {

    var mWebView: WebView? = null

    init {
        // -1 is MATCH_PARENT for both width and height, so the WebView fills the whole component.
        val layoutParams = ConstraintLayout.LayoutParams(-1, -1)


        mWebView = WebView(context).also {
            it.setBackgroundColor(Color.TRANSPARENT)
            it.webChromeClient = WebChromeClient()
            it.webViewClient = WebViewClient()

            val setting = it.settings;
            if (setting != null) {
                setting.javaScriptEnabled = true                  // JS设置为开启
                setting.cacheMode = WebSettings.LOAD_NO_CACHE
                setting.allowFileAccess = false
            }
        }

        addView(mWebView, layoutParams)


    }


    override fun onParentDetached(component: IntentProvider, activity: IntentProvider?) {
        mWebView?.let { webView ->
            try {
                // JavaScript is turned off before anything else, so the blank pages loaded next
                // run no script.
                webView.settings.javaScriptEnabled = false
                webView.also {
                    ViewClickBinder.prepareWebView(it)
                    it.loadUrl("about:blank")
                    ViewClickBinder.prepareWebView(it)
                    it.loadDataWithBaseURL(null, "", "text/html", "uft-8", null)
                    // A null parent or one that is not a ViewGroup makes the cast throw; the catch
                    // then prints the stack trace and removeAllViews and destroy are skipped.
                    val parent = it.parent
                    (parent as ViewGroup).removeView(it)
                    it.removeAllViews()
                    it.destroy()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }
}

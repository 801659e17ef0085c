/*
 * Opens the URL passed in the intent's "url" extra in a web view, under a titled toolbar whose
 * navigation click goes to ViewClickHandler. The string is checked first by building a
 * java.net.URL from it, so only well-formed URLs reach the web view. Every other outcome posts the
 * "inValidUrl" action once on the UI thread: a missing extra, a malformed string or an absent web
 * view.
 */
package com.zalvolia.health.app.home.mall.web

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import click.ViewClickBinder
import app.eshop.click.ViewClickHandler
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.WebViewComponent
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.dispatch.ActionRunnable
import java.net.URL

class EShopWebViewActivity : BaseActivity() {
    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_shop_webview)
        ToolbarHelper(this, findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)).setTitleRes(R.string.e_shop_web_header)
        findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar).setNavigationOnClickListener(ViewClickHandler(this))
        var flag = false
        // Stays false when the URL is missing or no web view is available to load it
        var handled = false
        val url = intent?.getStringExtra("url")
        if (url != null) {
            // The URL constructor throws for a string with no protocol, such as "abc", which maps
            // to false; a string that parses maps to true.
            flag = try {
                URL(url)
                true
            } catch (e: Exception) {
                false
            }
            if (flag) {
                val webView = findViewById<WebViewComponent>(com.zalvolia.health.R.id.web_component)
                val mWebView = webView.mWebView
                if (mWebView != null) {
                    ViewClickBinder.prepareWebView(mWebView)
                    mWebView.loadUrl(url)
                    handled = true
                }
            } else {
                runOnUiThread(ActionRunnable(this, "inValidUrl"))
                // Setting handled here stops the fallback below from posting the same action a
                // second time.
                handled = true
            }
        }
        if (!handled) {
            runOnUiThread(ActionRunnable(this, "inValidUrl"))
        }
    }
}

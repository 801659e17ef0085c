/*
 * Shows a web page inside this activity. It inflates a layout with a toolbar and a web view
 * component, sets the toolbar title, and loads the URL held in a string resource. The page loads
 * only when the component exposes a web view; otherwise the page stays empty.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.web

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import click.ViewClickBinder
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.WebViewComponent
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper

class CUHKMCWebSiteActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cuhkmc_webview)
        val toolbar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)
        ToolbarHelper(this, toolbar).setTitleRes(R.string.cuhkmc_website_title)
        val officeUrl = getString(R.string.cuhkmc_office_url)
        val webView = findViewById<WebViewComponent>(com.zalvolia.health.R.id.web_component)
        val mWebView = webView.mWebView
        if (mWebView != null) {
            ViewClickBinder.prepareWebView(mWebView)
            mWebView.loadUrl(officeUrl)
        }
    }
}

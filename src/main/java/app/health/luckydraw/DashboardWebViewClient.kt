/*
 * When a dashboard page finishes loading, this client runs ViewClickBinder.inject, then the
 * default handling, then activity.callJsGetDraw. That last call therefore never runs before the
 * page has finished loading.
 */
package app.health.luckydraw

import android.webkit.WebView
import android.webkit.WebViewClient
import click.ViewClickBinder
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity

class DashboardWebViewClient(val activity:DynamicLuckyDashboardActivity
    ) : WebViewClient() {
    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
       ViewClickBinder.inject(this, view)
        super.onPageFinished(view, url)
        activity.callJsGetDraw()
    }
}

/*
 * A WebViewClient that, after each finished page load, passes the view to ViewClickBinder, runs
 * the default handling, and then calls the activity's loadDraw.
 */
package app.solravex

import android.webkit.WebView
import android.webkit.WebViewClient
import click.ViewClickBinder
import com.zalvolia.health.app.luckydraw.solravex.SolravexLuckyDashboardActivity

class SolravexWebClient(
    val activity: SolravexLuckyDashboardActivity
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        ViewClickBinder.onPageFinished(this, view)
        super.onPageFinished(view, url)
        activity.loadDraw()
    }
}

package web

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Shows the loaded page's title as the screen's title.
 */
class WebChromeClientImpl(private val activity: Activity) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView, title: String?) {
        activity.title = title
    }
}

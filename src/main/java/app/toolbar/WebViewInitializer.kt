/*
 * Creates a full-size WebView for a WebViewActivity, hands it to the activity and then attaches it
 * to the given container.
 */
package app.toolbar

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.zalvolia.health.basic.WebViewActivity

class WebViewInitializer(
    val activity:WebViewActivity,
    val container: ViewGroup,
) {
    fun run() {
        val webView = WebView(activity).apply {
            setBackgroundColor(Color.TRANSPARENT)
            // This fixes page text at 100 percent zoom.
            settings.textZoom = 100
            settings.javaScriptEnabled = true
            setLayerType(View.LAYER_TYPE_SOFTWARE, Paint())
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        // onWebViewReady runs before activity.webView is assigned and before the view is added to
        // the container.
        activity.onWebViewReady(webView, activity.intent)
        activity.webView = webView
        container.addView(activity.webView)
    }
}

/*
 * Holds at most one full-screen video: onShowCustomView lays it over the whole window decor, and
 * onHideCustomView takes it down and tells the page.
 */
package app.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.zalvolia.health.basic.BaseActivity

/**
 * Lets a video of the article page go full screen over the activity, and back.
 */
class ArticleWebChromeClient(private val activity: BaseActivity) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second request while one is shown is turned down at once, so the page does not wait
        // for it.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (activity.window.decorView as ViewGroup).removeView(view)
        customView = null
        // Telling the callback lets the page put the video back inline.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}

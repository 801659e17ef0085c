/*
 * Sets the banner's height from its width once layout is known, then stops listening so later
 * layouts leave the height alone.
 */
package app.weldetor

import android.view.ViewTreeObserver
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import kotlinx.android.synthetic.main.activity_stamp_card.*

class BannerLayoutListener(private val activity: WeldeTorActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val layoutParams = activity.iv_banner.layoutParams
        // The height is width divided by 3.4, so a 340-pixel-wide banner gets 100; toInt drops any
        // fraction.
        val height = activity.iv_banner.width / 3.4f
        layoutParams.height = height.toInt()

        activity.iv_banner.layoutParams = layoutParams
        activity.iv_banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

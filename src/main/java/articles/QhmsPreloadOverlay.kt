package articles

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.zalvolia.health.thirdParty.SysConfigLoader

/**
 * A clear layer over the page that takes the taps while the partner app's configuration for a
 * channel loads, so the page is not used before it is known; it goes away when the load ends.
 */
class QhmsPreloadOverlay(private val activity: FragmentActivity) : View(activity) {

    init {
        isClickable = true
    }

    fun show(channel: SysConfigLoader.ConfigChannel) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        SysConfigLoader(channel, activity).apply {
            onSuccess = { dismiss() }
            onFailure = { dismiss() }
        }
    }

    private fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

package weldetor

import android.view.View
import app.weldetor.OpenCampaignAction
import com.zalvolia.health.app.weldetor.WeldeTorActivity

/**
 * Clicks on the stamp-card screen: 0 the rules link (opens the theme's campaign detail once a
 * theme is loaded), 1 the card-collection tab, 2 the award tab.
 */
class WeldeTorClickListener(private val activity: WeldeTorActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.themeDetail?.let { OpenCampaignAction(activity, it.data).invoke() }
            1 -> activity.setCollectionSelected(true)
            2 -> activity.setCollectionSelected(false)
        }
    }
}

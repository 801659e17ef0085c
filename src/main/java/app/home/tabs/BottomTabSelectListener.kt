package app.home.tabs

import android.view.View
import com.zalvolia.health.app.home.vipper.MainComponent
import com.zalvolia.health.basic.views.BottomTabs

class BottomTabSelectListener constructor(private val component: MainComponent) : BottomTabs.OnTabSelectedListener {
    /**
     * Returns component.onTabSelected unchanged; the tab view is ignored.
     */
    override fun onTabSelected(index: Int, tab: View?): Boolean {
        return component.onTabSelected(index)
    }
}

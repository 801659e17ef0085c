/*
 * Forwards the selected tab index to MainComponent.onTabSelected and returns its result; the tab
 * view is ignored.
 */
package app.home.tabs

import android.view.View
import com.zalvolia.health.app.home.vipper.MainComponent

class BottomTabSelectListener constructor(private val component: MainComponent) : (Int, View) -> Boolean {
    override fun invoke(index: Int, tab: View): Boolean {
        return component.onTabSelected(index)
    }
}

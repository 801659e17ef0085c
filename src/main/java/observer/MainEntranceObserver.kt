package observer

import androidx.lifecycle.Observer
import com.zalvolia.health.app.home.vipper.MainComponent

/** When the user is logged out, the main screen goes back to its default (Home) tab. */
class MainEntranceObserver(private val component: MainComponent) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == false) component.setCurrentTab(MainComponent.DEFAULT_TAB)
    }
}

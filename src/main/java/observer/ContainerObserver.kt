package observer

import android.view.View
import androidx.lifecycle.Observer
import com.zalvolia.health.app.hotline.BaseFloatingContainer

/**
 * Shows a floating container while the entrance data reports a signed-in user and hides it
 * otherwise; a null value counts as signed out.
 */
class ContainerObserver(private val container: BaseFloatingContainer) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        container.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}

package widget

import android.view.View
import android.widget.CompoundButton
import com.zalvolia.health.R

/**
 * The bind button of the card page is usable only while the terms box is ticked.
 */
class PolicyCheckListener(private val root: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        root.findViewById<View>(R.id.btn_bind_now).isEnabled = isChecked
    }
}

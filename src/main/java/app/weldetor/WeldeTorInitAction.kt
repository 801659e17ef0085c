/*
 * Opens the winning records screen through the activity's navigator with the fixed arguments 2 and
 * 1.
 */
package app.weldetor

import com.zalvolia.health.app.weldetor.WeldeTorActivity

class WeldeTorInitAction(private val activity: WeldeTorActivity) : () -> Unit {
    override fun invoke() {
        activity.navigator.openWinningRecords(2, 1)
    }
}

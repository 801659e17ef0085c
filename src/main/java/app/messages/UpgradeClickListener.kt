/*
 * Handles clicks through two shared instances. UPGRADE sends two tracking events by name, and
 * ERROR_ACTION, like any action code other than 0, runs the else branch.
 */
package app.messages

import android.view.View
import com.zalvolia.health.tealium.TrackManager
import app.bridge.Y

class UpgradeClickListener(val action:Int) : View.OnClickListener {
    companion object{
        val UPGRADE = UpgradeClickListener(0)
        val ERROR_ACTION = UpgradeClickListener(1)
    }

    override fun onClick(v: View?) {
        when(action){
            0->{
                TrackManager.getInstance().trackByName(Y.a(1108))
                TrackManager.getInstance().trackByName("sso_auto_upgrade_silver")
            }
            else->{
                // deliberate crash through a division by zero
                val i = 1 / 0
            }
        }
    }
}

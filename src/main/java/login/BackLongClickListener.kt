package login

import android.view.View
import com.zalvolia.health.app.agreement.tc.Login2DaascActivity

/** Long press on back (registered only outside the production build): leaves like back does. */
class BackLongClickListener(private val activity: Login2DaascActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        activity.onBackPressed()
        return true
    }
}

/*
 * Each button gets its own instance, and that instance keeps the button's index. A click then
 * picks its action from that index alone.
 */
package login

import android.content.Intent
import android.view.View
import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment

/** The login options' buttons: 0 logs in, 1 registers, 2 goes back. */
class OptionClickListener(private val activity: LoginOptionViaActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The back branch takes every index other than 0 and 1, not only 2.
        when (which) {
            0 -> activity.startActivity(Intent(activity, LoginActivity::class.java))
            // Registration opens as a dialog fragment over this activity, with no tag, instead of
            // as a new screen.
            1 -> RegisterAndPwdFragment().show(activity.supportFragmentManager, null)
            else -> activity.onBackPressed()
        }
    }
}

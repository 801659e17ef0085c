package login

import android.app.Activity
import androidx.lifecycle.Observer

/** Once the user is logged in, the login options close with RESULT_OK for whoever asked for them. */
class OptionObserver(private val activity: Activity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

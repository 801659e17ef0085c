package app.listeners

import android.content.Intent
import com.zalvolia.health.app.SplashActivity

/**
 * Copies the extras of the host [activity]'s intent, if any, into the provided [Intent].
 *
 * @param activity the [SplashActivity] whose intent extras will be forwarded.
 */
class IntentExtrasCopier(val activity: SplashActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        val extras = activity.intent.extras
        // With no extras on the activity's intent, the target intent is left untouched.
        extras?.let { intent.putExtras(it) }
    }
}

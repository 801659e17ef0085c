package app.home.hooks

import com.zalvolia.health.app.home.MainActivity
import app.message.AppMessage

internal class ShowTierUpgradeDialog(
    private val activity: MainActivity
) : (AppMessage) -> Unit {
    override fun invoke(message: AppMessage) {
        // Shows the message on this activity, with no call and upgrade = false.
        message.deliver(activity = activity, call = null, upgrade = false)
    }
}

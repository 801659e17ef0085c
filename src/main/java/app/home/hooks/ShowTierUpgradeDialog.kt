package app.home.hooks

import com.zalvolia.health.app.home.MainActivity
import app.message.GBAMessage

internal class ShowTierUpgradeDialog(
    private val activity: MainActivity
) : (GBAMessage) -> Unit {
    override fun invoke(message: GBAMessage) {
        // Shows the message on this activity, with no extras and readyNow = false.
        message.deliver(context = activity, bundle = null, readyNow = false)
    }
}

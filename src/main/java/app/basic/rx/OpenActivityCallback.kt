/*
 * Delivers each message to the captured activity with no extras and false as the flag.
 */
package app.basic.rx

import app.message.GBAMessage
import com.zalvolia.health.basic.BaseActivity

class OpenActivityCallback(
    private val activity: BaseActivity
) : (GBAMessage) -> Unit {
    override fun invoke(message: GBAMessage) {
        message.deliver(activity, null, false)
    }
}

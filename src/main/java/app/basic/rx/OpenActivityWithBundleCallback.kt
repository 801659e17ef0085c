/*
 * Delivers each message to the captured activity with the given extras, which may be null, and
 * true as the flag.
 */
package app.basic.rx

import android.os.Bundle
import app.message.GBAMessage
import com.zalvolia.health.basic.BaseActivity

class OpenActivityWithBundleCallback(
    private val activity: BaseActivity,
    private val extras: Bundle?
) : (GBAMessage) -> Unit {
    override fun invoke(message: GBAMessage) {
        message.deliver(activity, extras, true)
    }
}

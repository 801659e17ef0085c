/*
 * Replaces an intent's flags with only FLAG_ACTIVITY_CLEAR_TOP, dropping any earlier flags.
 */
package app.basic.rx

import android.content.Intent

object ClearTopFlagSetter : (Intent) -> Unit {
    override operator fun invoke(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
}

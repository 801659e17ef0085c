/*
 * Reads the block-screen-disable flag from the given preferences through PrefsReader, with false
 * as the default.
 */
package app.ui2

import android.content.SharedPreferences
import app.bridge.NativeUtils
import app.listeners.PrefsReader

object BlockScreenDisableReader : (SharedPreferences) -> Boolean {
    override fun invoke(p1: SharedPreferences): Boolean {
        return PrefsReader.readBoolean(
            p1,
            NativeUtils.a(0x712),
            "BLOCK_SCREEN_DISABLE",
            false,
        )
    }
}

package app.listeners

import android.content.SharedPreferences
import app.bridge.NativeUtils

/**
 * Reads the `"first_launch"` boolean flag from the supplied [SharedPreferences], passing `true`
 * as the default.
 */
object FirstLaunchReader : (SharedPreferences) -> Boolean {
    /**
     * Defaults to true, so a missing key counts as a first launch.
     */
    override fun invoke(value: SharedPreferences): Boolean =
        PrefsReader.readBoolean(value, NativeUtils.lookup(4346), "first_launch", true)
}

package app.listeners

import android.content.SharedPreferences

object PrefsReader {
    /**
     * The boolean stored under key, or default when there is none. name only tells which reader
     * asked; it is not read.
     */
    @JvmStatic
    fun readBoolean(prefs: SharedPreferences, name: String, key: String, default: Boolean): Boolean =
        prefs.getBoolean(key, default)
}

/*
 * A function object that returns the string stored under key, or null when the key is absent.
 */
package app.ui2

import android.content.SharedPreferences

class PreferenceStringReader(private val key: String): (SharedPreferences) -> String? {
    override fun invoke(p1: SharedPreferences): String? {
        return p1.getString(key,null)
    }
}

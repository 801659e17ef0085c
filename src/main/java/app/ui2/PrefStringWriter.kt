/*
 * Editor callback that puts one fixed string under one fixed key; applying the edit is left to the
 * caller.
 */
package app.ui2

import android.content.SharedPreferences

class PrefStringWriter(private val key: String, private val value: String) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(p1: SharedPreferences.Editor) {
        p1.putString(key, value)
    }
}

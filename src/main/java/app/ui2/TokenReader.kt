/*
 * Reads the string under token-0, returning an empty string when it is absent.
 */
package app.ui2

import android.content.SharedPreferences

object TokenReader: (SharedPreferences) -> String? {
    override fun invoke(p1: SharedPreferences): String? {
        return p1.getString("token-0","")
    }
}

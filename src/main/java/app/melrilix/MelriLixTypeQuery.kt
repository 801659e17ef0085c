/*
 * Looks up melriLixType as an int, with 0 as the default.
 */
package app.melrilix

import android.content.SharedPreferences

object MelriLixTypeQuery : (SharedPreferences) -> Int {
    override fun invoke(p: SharedPreferences): Int = p.getInt("melriLixType", 0)
}

/*
 * Puts type under melriLixType in an editor; nothing is saved until the caller commits or applies.
 */
package app.melrilix

import android.content.SharedPreferences

class MelriLixTypeWriter(val type: Int) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(p: SharedPreferences.Editor) {
        p.putInt("melriLixType", type)
    }
}

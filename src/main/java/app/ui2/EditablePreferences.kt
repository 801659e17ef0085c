/*
 * Adds a held SharedPreferences.Editor to PreferenceHolder so callers can chain edits and then
 * apply or commit them. The parent constructor opens the preferences file first. This class's init
 * block then calls edit2 with no action, so editor is set before any apply or commit. Each edit or
 * edit2 call replaces editor with a new one from preferences.edit() and runs the action on it.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import app.bridge.AppInit

/**
 * When no name is passed, the default file name is built from a fixed character table and
 * interned.
 */
class EditablePreferences(context: Context,
                          value: String = run {
                              val chars = CharArray(0xe)
                              chars[5] = (0x1f2 xor 0x197).toChar()
                              chars[3] = (chars[5].code xor 0x48).toChar()
                              chars[0] = (chars[5].code xor 0x4).toChar()
                              chars[6] = (chars[0].code xor 0x7).toChar()
                              chars[13] = (chars[5].code xor 0x15).toChar()
                              chars[7] = (chars[0].code xor 0x0).toChar()
                              chars[10] = (chars[3].code xor 0x59).toChar()
                              chars[11] = (chars[5].code xor 0x48).toChar()
                              chars[4] = (chars[7].code xor 0x5).toChar()
                              chars[12] = (chars[11].code xor 0x5e).toChar()
                              chars[1] = (chars[4].code xor 0x14).toChar()
                              chars[2] = (chars[7].code xor 0x11).toChar()
                              chars[9] = (chars[5].code xor 0x9).toChar()
                              chars[8] = (chars[13].code xor 0x5).toChar()
                              String(chars).intern()},
                          l: ((SharedPreferences.Editor) -> Unit)? = null):PreferenceHolder(context,value) {

    companion object {
        init {
            AppInit.ensureInitialized()
        }
    }

    lateinit var editor: SharedPreferences.Editor

    // apply and commit act only on the editor from the latest call, so changes made on an earlier
    // editor must be applied or committed before calling this again.
    fun edit2(l: ((SharedPreferences.Editor) -> Unit)?):EditablePreferences {
        val edit = preferences.edit()
        editor = edit
        l?.invoke(edit)
        return this
    }

    init {
        edit2(l = null)
    }

    fun edit(l: SharedPreferences.Editor.() -> Unit): EditablePreferences = edit2(l)

    fun apply() {
        editor.apply()
    }

    fun commit(): Boolean = editor.commit()
}

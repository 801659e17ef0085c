/*
 * Editor step that stores the given token under the token-0 key.
 */
package app.ui2

import android.content.SharedPreferences

class PutTokenEditor(private val token: String): (SharedPreferences.Editor) -> Unit{
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putString("token-0", token)
    }
}

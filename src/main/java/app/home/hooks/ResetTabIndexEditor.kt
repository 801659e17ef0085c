/*
 * Sets the stored tab index back to 0 and writes it at once with a synchronous commit.
 */
package app.home.hooks

import android.content.SharedPreferences

internal object ResetTabIndexEditor : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("tab_index", 0).commit()
    }
}

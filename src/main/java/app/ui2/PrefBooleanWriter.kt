/*
 * Editor callback that stores the given flag under the show_article_t_c preference key.
 */
package app.ui2

import android.content.SharedPreferences

class PrefBooleanWriter(private val enabled: Boolean) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(p1: SharedPreferences.Editor) {
        p1.putBoolean("show_article_t_c", enabled)
    }
}

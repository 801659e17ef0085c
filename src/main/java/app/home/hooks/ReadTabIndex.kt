/*
 * Reads the saved tab index from the given preferences, giving 0 when none is stored.
 */
package app.home.hooks

import android.content.SharedPreferences

internal object ReadTabIndex : (SharedPreferences) -> Int {
    override fun invoke(preferences: SharedPreferences): Int {
        return preferences.getInt(/* key = */ "tab_index", /* defValue = */ 0)
    }
}

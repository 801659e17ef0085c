/*
 * Reads the saved pack id and three icon entries from preferences; if there is no "id" key, an
 * all-empty Config is returned instead.
 */
package skin.internal

import android.content.SharedPreferences
import com.zalvolia.health.skin.SkinManager

internal class LoadSavedIcons(private val skinManager: SkinManager) : (SharedPreferences) -> SkinManager.Config {
    override operator fun invoke(preference: SharedPreferences): SkinManager.Config {
        // Null strings become empty, so the returned Config never holds null.
        return if (preference.contains("id"))
            SkinManager.Config(
                preference.getString("id", "") ?: "",
                preference.getString("ic0", "") ?: "",
                preference.getString("ic1", "") ?: "",
                preference.getString("ic2", "") ?: "")
        else SkinManager.Config("", "", "", "")
    }
}

/*
 * Rebuilds the saved skin config from shared preferences, and treats the stored id as the sign
 * that a config exists.
 */
package skin.internal

import android.content.SharedPreferences
import app.ui2.StoredValue
import com.zalvolia.health.skin.SkinManager

/** The skin config that SkinManager.saveConfig stores; null while none is saved. */
class SkinConfigKey(private val skinManager: SkinManager) : StoredValue<SkinManager.Config> {
    override fun read(preferences: SharedPreferences): SkinManager.Config? {
        // Without an id nothing counts as saved, even when icon keys remain.
        val id = preferences.getString("id", null) ?: return null
        return SkinManager.Config(
            id,
            preferences.getString("ic0", "") ?: "",
            preferences.getString("ic1", "") ?: "",
            preferences.getString("ic2", "") ?: ""
        )
    }
}

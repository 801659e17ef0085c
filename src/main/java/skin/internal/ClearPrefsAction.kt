/*
 * Editor action that clears all stored skin preferences and resets the manager's in-memory pack
 * info to empty strings, so both stay in step.
 */
package skin.internal

import android.content.SharedPreferences
import com.zalvolia.health.skin.SkinManager

internal class ClearPrefsAction(private val skinManager: SkinManager) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(edit: SharedPreferences.Editor) {
        edit.clear()
        skinManager.packInfo = SkinManager.PackInfo("", "", "", "")
    }
}

/*
 * Builds the skin preference store from the manager's context, or returns null when no context is
 * set, so callers must handle that case.
 */
package skin.internal

import app.bridge.NativeUtils
import app.ui2.EditablePreferences
import com.zalvolia.health.skin.SkinManager

internal class CreateSkinCache(private val skinManager: SkinManager) : () -> EditablePreferences? {

    override operator fun invoke(): EditablePreferences? {
        return skinManager.context?.let { EditablePreferences(it, NativeUtils.a(4974)) }
    }
}

/*
 * Calls getSkinPacks on the manager's API service each time it is invoked.
 */
package skin.internal

import com.zalvolia.health.skin.SkinManager

internal class SkinIdLookup(private val skinManager: SkinManager) : () -> Any? {
    override operator fun invoke(): Any? = skinManager.apiService.value.getSkinPacks()
}

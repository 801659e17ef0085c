/*
 * Opens the discount information screen; its id parameter carries a SourceKey whose key is "id".
 */
package app.tails

import annotations.ClassBinding
import annotations.SourceKey
import com.zalvolia.health.app.home.home.DiscountInformationActivity

interface DiscountRouter {
    @ClassBinding(clazz = DiscountInformationActivity::class)
    fun openDiscountInformation(@SourceKey(key = "id") id: String)
}

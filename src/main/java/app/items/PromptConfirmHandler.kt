/*
 * Confirm callback that opens the dynamic detail for a captured position and then dismisses the
 * dialog.
 */
package app.items

import com.zalvolia.health.basic.dialog.PromptDialogFragment
import kotlin.jvm.internal.Lambda

class PromptConfirmHandler(
    private val host: LuckyTaskAdapter,
    private val position: Int
) : Lambda<Any?>(1), (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        // Any argument that is not a PromptDialogFragment throws ClassCastException.
        val dialog = value as PromptDialogFragment
        val navigator = host.getNavigator()
        if (navigator != null) {
            // Navigation runs before dismissal. Without a navigator, only the dismissal happens.
            navigator.openDynamicDetail(position)
        }
        dialog.dismiss()
        return Unit
    }
}

package app.items

import com.zalvolia.health.basic.dialog.PromptDialogFragment
import kotlin.jvm.internal.Lambda

object PromptCloseHandler : Lambda<Any?>(1), (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        // Casts unconditionally, so any argument other than a PromptDialogFragment throws
        // ClassCastException.
        val dialog = value as PromptDialogFragment
        dialog.dismiss()
        return Unit
    }
}

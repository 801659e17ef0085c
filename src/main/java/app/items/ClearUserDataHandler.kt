package app.items

import com.zalvolia.health.basic.dialog.PromptDialogFragment
import kotlin.jvm.internal.Lambda
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import app.ui2.PrefBooleanWriter

class ClearUserDataHandler(
    private val host: LuckyTaskAdapter
) : Lambda<Any?>(1), (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val dialog = value as PromptDialogFragment
        dialog.dismiss()
        val context = host.getContext()
        // Consent is set in memory and written to the region's own prefs file before navigating,
        // so it is stored even without a navigator.
        SessionManager.instance.consentGiven = true
        val prefs = EditablePreferences(
            context, "app-user-sp-" + SessionManager.instance.region
        )
        prefs.edit2(PrefBooleanWriter(true))
        prefs.apply()
        val navigator = LuckyTaskAdapter.getNavigator(host)
        if (navigator != null) {
            navigator.openArticleTab(host.resultCallback)
        }
        return Unit
    }
}

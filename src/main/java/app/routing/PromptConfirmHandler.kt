package app.routing

import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import app.ui2.EditablePreferences
import app.ui2.PrefBooleanWriter
import app.listeners.SessionManager
import kotlin.jvm.internal.Lambda

/**
 * Confirm action of a [PromptDialogFragment].
 *
 * Marks consent as given in [SessionManager], persists it to the user's
 * preferences, invokes [onConfirmed] and dismisses the dialog.
 */
class PromptConfirmHandler(
    @JvmField val hostActivity: BaseActivity,
    @JvmField val onConfirmed: () -> Unit
) : Lambda<Unit>(1), (PromptDialogFragment) -> Unit {

    /**
     * Order matters: consent is recorded before onConfirmed runs, so the continuation already sees
     * consentGiven as true, and the dialog is dismissed last.
     */
    override fun invoke(fragment: PromptDialogFragment) {
        val ctx = hostActivity

        // --- ① Set consent in SessionManager ---
        SessionManager.instance.consentGiven = true

        // --- ② Write to the user's preferences ---
        val editablePrefs = EditablePreferences(ctx, "app-user-sp-" + SessionManager.instance.region)
        editablePrefs.edit2(PrefBooleanWriter(true))
        editablePrefs.apply()

        // --- ③ Invoke user-supplied continuation ---
        onConfirmed.invoke()

        // --- ④ Dismiss the dialog ---
        fragment.dismissAllowingStateLoss()
    }
}

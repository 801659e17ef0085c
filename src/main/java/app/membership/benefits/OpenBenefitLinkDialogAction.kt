/*
 * Opens the component's redirectLink with an ACTION_VIEW intent started from the component's
 * context, then dismisses the prompt dialog.
 */
package app.membership.benefits

import android.content.Intent
import android.net.Uri
import com.zalvolia.health.app.tier.benefits.MembershipBenefitsComponent
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * A function that opens the benefit link in an activity, then dismisses the dialog
 */
class OpenBenefitLinkDialogAction(
        private val benefitsComponent: MembershipBenefitsComponent
) : Lambda<Unit>(1), (PromptDialogFragment) -> Unit {
    override fun invoke(dialogFragment: PromptDialogFragment) {
        // Any exception from parsing the link or starting the activity is ignored, so the dialog
        // is dismissed in every case.
        try {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(benefitsComponent.redirectLink)
            }.let {
                benefitsComponent.context.startActivity(it)
            }
        } catch (e: Exception) {
        }
        dialogFragment.dismiss()
    }
}

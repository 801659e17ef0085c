package app.items

import com.zalvolia.health.basic.dialog.PromptDialogFragment

/**
 * "Upgrade now" of the bronze-voucher task: closes the prompt and opens the tier upgrade screen,
 * whose result goes to the adapter's resultCallback. voucherId is the environment's voucher of
 * that task (16 in the production build).
 */
class UpgradeConfirmHandler(
    private val adapter: LuckyTaskAdapter,
    val voucherId: Int
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismissAllowingStateLoss()
        adapter.getNavigator()?.openTierUpgrade(adapter.resultCallback)
    }
}

/** "Cancel" of that prompt: only closes it. */
object UpgradeCancelHandler : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}

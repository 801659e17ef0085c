/*
 * Accepts a BaseDialogFragment and does nothing with it.
 */
package app.weldetor

import com.zalvolia.health.basic.BaseDialogFragment

object DialogFragmentChecker : Function1<BaseDialogFragment, Unit> {
    override fun invoke(p1: BaseDialogFragment) {
        // No process
    }
}

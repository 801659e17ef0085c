/*
 * Callable that dismisses the given date picker dialog, tolerating state loss.
 */
package com.zalvolia.health.app.home.mine.profile.date

class DismissDialogAction(private val fragment: DatePickerDialogFragment) : () -> Unit {
    override fun invoke() = fragment.dismissAllowingStateLoss()
}

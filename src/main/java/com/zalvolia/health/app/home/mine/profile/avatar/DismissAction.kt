/*
 * A callable object that closes the picker's fragment with dismissAllowingStateLoss, so it still
 * works after the state has been saved.
 */
package com.zalvolia.health.app.home.mine.profile.avatar

class DismissAction(
    private val component: AvatarPickerComponent,
) : () -> Unit {
    override fun invoke() {
        component.fragment
            .dismissAllowingStateLoss()
    }

}

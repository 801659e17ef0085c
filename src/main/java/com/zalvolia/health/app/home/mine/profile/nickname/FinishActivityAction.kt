/*
 * Closes the given SetNicknameActivity when called as a no-argument callback.
 */
package com.zalvolia.health.app.home.mine.profile.nickname

class FinishActivityAction(private val activity: SetNicknameActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

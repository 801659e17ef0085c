/*
 * A click handler that picks a policy page by the index it was built with, calling the matching
 * open method on the fragment's policyRouter.
 */
package com.zalvolia.health.app.login.registerPwd

import android.view.View

class PolicyLinkClick(
    private val index: Int,
    private val f: RegisterAndPwdFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Only indexes 0 to 3 have a branch, so any other index makes a click do nothing.
        when (index) {
            0 -> f.policyRouter.openUserAgreement()
            1 -> f.policyRouter.openPps()
            2 -> f.policyRouter.openPics()
            3 -> f.policyRouter.openCookiesPolicy()
        }
    }
}

/*
 * A click handler that calls openPics on the fragment's policyRouter whichever view was clicked.
 */
package com.zalvolia.health.app.login.registerPwd

import android.view.View

class PolicyOpenClick(private val f: RegisterAndPwdFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        f.policyRouter.openPics()
    }
}

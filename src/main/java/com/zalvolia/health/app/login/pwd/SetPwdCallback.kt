/*
 * Finishing login dismisses all of fragment.work, and a password reset dismisses to
 * "RegisterFragment"; a null work does nothing. Gained integral opens through the router, which
 * the Lazy builds on first use.
 */
package com.zalvolia.health.app.login.pwd

import app.login3.LoginListener

class SetPwdCallback(private val fragment:SetPwdFragment, private val presenterLazy:Lazy<SetPwdFragment.Router>) :LoginListener{

    override fun onLoginFinished() {
        fragment.work?.dismissAll()
    }

    override fun onPasswordReset() {
        fragment.work?.dismissTo("RegisterFragment")
    }

    override fun onIntegralGained(integral: String) {
        presenterLazy.value.openIntegral(integral)
    }
}

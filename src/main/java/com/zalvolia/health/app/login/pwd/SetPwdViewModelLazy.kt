/*
 * Each time it is invoked, builds SetPwdFragment.Router as an IntentProxyFactory proxy over the
 * fragment's context. requireContext needs the fragment to be attached.
 */
package com.zalvolia.health.app.login.pwd

import app.common.api.IntentProxyFactory

class SetPwdViewModelLazy(private val fragment: SetPwdFragment):()-> SetPwdFragment.Router{
    override fun invoke(): SetPwdFragment.Router {
        return IntentProxyFactory.createForContext(fragment.requireContext(), SetPwdFragment.Router::class.java)
    }
}

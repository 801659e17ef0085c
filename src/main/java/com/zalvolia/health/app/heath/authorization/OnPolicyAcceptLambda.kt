/*
 * Click handler that opens the fragment's policy route through openPics.
 */
package com.zalvolia.health.app.heath.authorization

import android.view.View

class OnPolicyAcceptLambda(private val fragment: DataAuthFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.policyRouter.openPics()
    }
}

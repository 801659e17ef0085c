/*
 * A click handler that, only while the fragment's dmLinkEnable flag is true, shows the terms
 * dialog with an EBankingDialogAction in the child fragment manager.
 */
package com.zalvolia.health.app.login.registerPwd

import android.view.View
import app.ui2.TermsDialogFactory

class EBankingLinkClick(private val f: RegisterAndPwdFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (f.dmLinkEnable) {
            TermsDialogFactory.showHaseTermsDialog(f.requireContext(), EBankingDialogAction(
                f,
                "https://ebanking.example/"
            )
            ).show(f.childFragmentManager)
        }
    }
}

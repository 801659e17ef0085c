/*
 * Span click handler that shows the terms dialog in the upgrade fragment's child manager, whose
 * action opens the e-banking site.
 */
package com.zalvolia.health.app.home.home.dialog

import android.view.View
import app.ui2.TermsDialogFactory

class ShowEbankingPrompt(
  private val fragment: DMUpgradeDialogFragment
) : (View) -> Unit {
  override fun invoke(view: View) {
    TermsDialogFactory.showHaseTermsDialog(
      fragment.requireContext(),
      OpenBankingLinkAction(fragment, "https://e-banking.bank.example/")
    ).show(fragment.childFragmentManager)
  }
}

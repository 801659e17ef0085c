/*
 * Span click handler that shows the terms dialog in the upgrade fragment's child manager. Its
 * action opens the notice link from string resources and skips it when the link is empty.
 */
package com.zalvolia.health.app.home.home.dialog

import android.view.View
import com.hangseng.gbawellness.R
import app.ui2.TermsDialogFactory

class ShowNoticePrompt(
  private val fragment: DMUpgradeDialogFragment
) : (View) -> Unit {
  override fun invoke(view: View) {
    TermsDialogFactory.showHaseTermsDialog(
      fragment.requireContext(),
      OpenUrlAction(fragment, fragment.getString(R.string.link_hangseng_notice))
    ).show(fragment.childFragmentManager)
  }
}

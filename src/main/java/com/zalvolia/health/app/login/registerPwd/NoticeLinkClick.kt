/*
 * On click, reads the notice link string from the fragment's resources and shows the terms dialog
 * with a UrlDialogAction for that address in the child fragment manager.
 */
package com.zalvolia.health.app.login.registerPwd

import android.view.View
import app.ui2.TermsDialogFactory
import com.hangseng.gbawellness.R

class NoticeLinkClick(
    private val f: RegisterAndPwdFragment,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val url = f.getString(R.string.link_hangseng_notice)
        TermsDialogFactory.showHaseTermsDialog(
            f.requireContext(),
            UrlDialogAction(f, url)
        ).show(f.childFragmentManager)
    }

}

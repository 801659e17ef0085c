/*
 * Builds the view model for the mobile binding screen and fills in its clickable agreement and
 * marketing texts. For whatever class is requested, the factory returns one AccountViewModel,
 * created with a true flag and the verification prompt, cast to T. TextSpanHelper.applySpans
 * passes each part's index to a lambda that picks that part's spans. The click handlers reach the
 * fragment's policyRouter only when tapped.
 */
package com.zalvolia.health.app.login.mobileBinding

import app.account.AccountViewModel
import android.graphics.Typeface
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hangseng.gbawellness.R
import spans.TypefaceSpan
import spans.UnderlineClickableSpan
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper

class MobileBindingViewModelFactory(private val fragment: MobileBindingFragment):ViewModelProvider.Factory{
    override fun <T : ViewModel> create(c: Class<T>): T {
        val string = fragment.getString(R.string.bind_mobile_get_verification)
        return AccountViewModel(true,string).apply {
            val userAgreementText = fragment.getString(R.string.register_user_agreement)
            // Each marked part of the agreement text opens its own policy page
            title = TextSpanHelper.applySpans(
                userAgreementText
            ) { i ->
                arrayOf(UnderlineSpan(), UnderlineClickableSpan { _: View ->
                    when (i) {
                        // Parts 0 to 3 open, in order, openUserAgreement, openPps, openPics and
                        // openCookiesPolicy. A part with a higher index is still underlined and
                        // clickable, but a click does nothing.
                        0 -> fragment.policyRouter.openUserAgreement()
                        1 -> fragment.policyRouter.openPps()
                        2 -> fragment.policyRouter.openPics()
                        3 -> fragment.policyRouter.openCookiesPolicy()
                    }
                })
            }
                    val marketingContentText = fragment.getString(R.string.register_marketing_content)
                    hint = TextSpanHelper.applySpans(
                        marketingContentText
                    ) { i ->
                            when(i){
                                // In the marketing text only part 0 is a link, to openPics. Part 1
                                // is set in a heavier typeface. Any other part gets an empty span
                                // array and stays plain.
                                0->arrayOf(UnderlineSpan(), UnderlineClickableSpan { fragment.policyRouter.openPics() })
                                // The English locale uses the flama_medium font.
                                // ResourcesCompat.getFont can return null, and the elvis operator
                                // then falls back to Typeface.DEFAULT_BOLD, which other locales
                                // use directly.
                                1->arrayOf(TypefaceSpan(
                                    LocaleManager.LocaleAccess.isEnglish()
                                        .let { isEnglish->
                                            if(isEnglish) ResourcesCompat.getFont(fragment.requireContext(),R.font.flama_medium) else Typeface.DEFAULT_BOLD
                                        }
                                        ?:Typeface.DEFAULT_BOLD
                                ))
                                else->{ arrayOf() }
                            }
                        }
                    } as T
    }

}

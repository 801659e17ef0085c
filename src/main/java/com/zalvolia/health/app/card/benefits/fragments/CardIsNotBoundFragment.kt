/*
 * Shows the screen for users without a bound card. It has a policy checkbox whose text carries
 * clickable terms spans, a link text that leads toward the bank's web page, and a Bind Now button.
 * Pressing Bind Now first sends an access log. It then checks levelIsTooLow: when the flag is set,
 * a tier-strategy dialog appears; otherwise CardInformationInputActivity starts. A
 * LevelTooLowHandler is registered on the host's message pipeline during view setup, and onDestroy
 * removes every span and the movement method from the checkbox.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import app.common.api.ApiCallbackBuilder

import click.bindClick

import com.zalvolia.health.R
import com.zalvolia.health.app.card.benefits.CardInformationInputActivity
import com.zalvolia.health.app.tier.strategy.dialog.TierStrategyDialogFragment
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.tealium.TrackManager

import app.bridge.Y

import app.policy.PolicyNavigator

import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper

import widget.PolicyCheckListener

class CardIsNotBoundFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val CID = "?cid=ins-wellness:card-application:affiliate:wellness-app:in-app-message"
    }

    private val policyRouter by lazy {
        PolicyNavigator(requireContext())
    }
    /**
     * This class only reads the flag, and it defaults to false, so Bind Now proceeds unless
     * something outside sets it.
     */
    var levelIsTooLow: Boolean = false
    /**
     * Opens the policy page under the name "Card"; the policy router is created lazily on its
     * first use.
     */
    val clickFnOpenTandc: (View) -> Unit = { _ ->
        policyRouter.router.openPolicyPage("Card")
    }

    /**
     * The event is tracked first, then the URL goes into an OpenWebPageAction handed to the terms
     * dialog, so the page is not opened directly from here.
     */
    val clickFnOpenHangsengLink: (View) -> Unit = { _ ->
        val url = requireContext().getString(com.hangseng.gbawellness.R.string.hangseng_card_apply_url)
        TrackManager.getInstance()
            .trackByName("open-hangseng-web-page")
        TermsDialogFactory.showHaseTermsDialog(
            requireContext(),
            OpenWebPageAction(url, this)
        ).show(childFragmentManager)
    }

    override fun onClick(v: View?) {
        // Only btn_bind_now is handled; a null view or any other id does nothing.
        when (v?.id) {
            com.hangseng.gbawellness.R.id.btn_bind_now -> {
                // The log is sent before the level check, so attempts that end at the tier dialog
                // are still recorded.
                saveAccessLog()
                checkLevel {
                    startActivity(Intent(context, CardInformationInputActivity::class.java))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.hangseng.gbawellness.R.layout.fragment_card_is_not_bound) { view ->
            (requireActivity() as BaseActivity).messagePipeline.observeMessage(LevelTooLowHandler(this))
            view.findViewById<CheckBox>(R.id.tv_policy).apply {
                setOnCheckedChangeListener(PolicyCheckListener(view))
                // LinkMovementMethod is what lets the ClickableSpans applied below react to taps
                // inside the checkbox text.
                movementMethod = LinkMovementMethod.getInstance()

                val termsText =getString(com.hangseng.gbawellness.R.string.hangseng_card_bind_text6)
                text = TextSpanHelper.applySpans(termsText, spanFactory = TermsSpanFactory(this@CardIsNotBoundFragment))

            }
            view.findViewById<AppCompatTextView>(R.id.txt_hangseng_account_opening_process)
                .apply {
                    val linkText =getString(com.hangseng.gbawellness.R.string.hangseng_card_bind_text7)
                    movementMethod = LinkMovementMethod.getInstance()
                    text = TextSpanHelper.applySpans(linkText, spanFactory = WebLinkSpanFactory(this@CardIsNotBoundFragment))

                }
            view.findViewById<AppCompatButton>(R.id.btn_bind_now).bindClick(this)
        }

    }

    private fun checkLevel(action: () -> Unit) {
        if (levelIsTooLow) {
            TrackManager.getInstance()
                .trackByName(Y.a(5620))
            // When the level is too low, the user gets the tier-strategy dialog instead of the
            // action.
            TierStrategyDialogFragment.newInstance("4", 0).show(childFragmentManager, null);
        } else {
            action()
        }
    }

    private fun saveAccessLog() {
        // The request is sent without success or failure handlers, so its result is not checked
        // here.
        ApiCallbackBuilder(false, AccessLogSender).subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view can already be null at this point, and then nothing runs. Otherwise getSpans
        // with Any returns every span, each one is removed, and the text and movement method are
        // reset.
        view?.findViewById<CheckBox>(R.id.tv_policy)?.apply {
            (text as? Spannable)?.apply {
                getSpans(0, length, Any::class.java).forEach { span ->
                    removeSpan(span)
                }
            }
            text = ""
            movementMethod = null
        }
    }
}

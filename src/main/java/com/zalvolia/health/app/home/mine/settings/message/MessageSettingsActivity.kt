/*
 * Shows a message settings screen with a marketing switch. In onCreate it builds the tips text so
 * that placeholders 0 and 2 get a medium or bold typeface and placeholder 1 becomes an underlined
 * link. It then issues one marketing status request through ApiCallbackBuilder and binds the
 * switch click. The success and failure handlers of that request both wrap the presenter. As the
 * MarketingStatusView given to the presenter, the activity exposes setSet for the switch,
 * showResult for error toasts, and showLoading and hideLoading for the lazily built dialog.
 */
package com.zalvolia.health.app.home.mine.settings.message

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import androidx.core.content.res.ResourcesCompat
import app.eshop.click.ViewClickHandler
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.hangseng.gbawellness.R
import app.common.api.ApiCallbackBuilder
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import click.ViewClickBinder
import kotlinx.android.synthetic.main.activity_message_settings.*
import marketing.FetchStatusAction
import marketing.MarketingPresenter
import marketing.MarketingStatusView
import marketing.OnStatusLoaded
import marketing.OnLoadFailed
import app.network.ApiException
import app.policy.PolicyNavigator
import spans.TypefaceSpan
import spans.UnderlineClickableSpan
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper

class MessageSettingsActivity : BaseActivity(), MarketingStatusView {

    private val model by lazy { MessageSettingsRepository() }
    val presenter by lazy { MarketingPresenter(this, model) }
    private val loadingDialog by lazy { LoadingAnimationDialog(this) }
    internal val lifecycleHelper by lazy { PolicyNavigator(this) }

    companion object {
        const val defaultValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_settings)

        ToolbarHelper(this, toolBar).setTitleRes(R.string.settings_message)

        // The local is captured so the span factory lambda can reach the view's context.
        val tips = tv_marketing_tips

        tips.text = TextSpanHelper.applySpans(
            getString(R.string.settings_message_marketing_tips),
            spanFactory = { index ->
                // placeholders 0 and 2 are bold, placeholder 1 is an underlined link
                when (index) {
                    0, 2 -> tips.context.let {
                        // English uses the flama_medium font resource and other locales use the
                        // default bold typeface. getFont may return null, and the elvis then falls
                        // back to DEFAULT_BOLD as well.
                        val customFont = (if (LocaleManager.LocaleAccess.isEnglish()) {
                            ResourcesCompat.getFont(it, R.font.flama_medium)
                        } else {
                            Typeface.DEFAULT_BOLD
                        }) ?: Typeface.DEFAULT_BOLD

                        arrayOf<Any>(TypefaceSpan(customFont))
                    }
                    // Both spans cover the same placeholder, so the link text is underlined and
                    // clickable.
                    1 -> arrayOf<Any>(
                        UnderlineSpan(),
                        UnderlineClickableSpan(SyncClickAction(this)),
                    )
                    else -> emptyArray<Any>()
                }
            }
        )
        // LinkMovementMethod is what lets the clickable span in placeholder 1 receive taps.
        tips.movementMethod = LinkMovementMethod.getInstance()

        // The marketing status is fetched once per creation. Success and error handlers are both
        // attached before subscribe(), and each routes back to the presenter.
        val statusRequest = ApiCallbackBuilder(false, FetchStatusAction(presenter))
        statusRequest.onSuccess(OnStatusLoaded(presenter))
        statusRequest.onFail(OnLoadFailed(presenter))
        statusRequest.subscribe()

        ViewClickBinder.bindClick(switch_btn, ViewClickHandler(this))
    }

    /**
     * Only error reporting comes through here; the error is passed to the toast helper as is.
     */
    override fun showResult(error: ApiException) {
        showErrorToast(this, error)
    }

    override fun setSet(isOpen: Boolean) {
        // Moves the switch to the loaded marketing status with an animation.
        switch_btn.setCheckedAnimated(isOpen)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

}

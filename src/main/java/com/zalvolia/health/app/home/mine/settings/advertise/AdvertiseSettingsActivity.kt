/*
 * Shows a settings screen with a switch for direct-marketing consent. On creation it sets the
 * toolbar title, sizes the marketing label by locale, and turns the first placeholder of the tips
 * string into an underlined clickable link. It then asks DmStatusGetter for the current status,
 * handing the result to a ConsentResultHandler that wraps the presenter, and binds the switch
 * click. The activity is the ConsentView given to the presenter, so it exposes the switch state,
 * the loading dialog and error toasts through the interface methods below.
 */
package com.zalvolia.health.app.home.mine.settings.advertise

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import app.eshop.click.ViewClickHandler
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.rdp.util.DmStatusGetter
import com.hangseng.gbawellness.R
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import app.health.consent.ConsentPresenter
import app.health.consent.ConsentResultHandler
import app.health.consent.ConsentView
import click.ViewClickBinder
import kotlinx.android.synthetic.main.activity_advertise_settings.*
import app.network.ApiException
import app.policy.PolicyNavigator
import spans.UnderlineClickableSpan
import app.ui2.LocaleManager
import app.ui2.TextSpanHelper
import app.ui2.Utils

class AdvertiseSettingsActivity : BaseActivity(), ConsentView {

    private val model by lazy { AdvertiseConsentRepository() }
    val presenter by lazy { ConsentPresenter(this, model) }
    /**
     * Lazy, so the dialog is only built the first time loading is shown or hidden.
     */
    private val loadingDialog by lazy { LoadingAnimationDialog(this) }
    private val lifecycleHelper by lazy { PolicyNavigator(this) }

    companion object {
        const val defaultValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertise_settings)

        ToolbarHelper(this, toolBar).setTitleRes(R.string.settings_advertise_dm_title)

        // English gets 15sp and every other language gets 16sp, as does a null LocaleManager
        // instance because the comparison is then false. The sp value is converted to pixels,
        // which is why the unit passed is PX.
        tv_marketing.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            Utils.spToPx(this, if (LocaleManager.instance?.language == "en") 15f else 16f)
        )
        tv_marketing_tips.text = TextSpanHelper.applySpans(
            getString(R.string.settings_advertise_dm_tips),
            spanFactory = { index ->
                // only the first placeholder becomes an underlined link
                if (index == 0) {
                    arrayOf<Any>(UnderlineSpan(), UnderlineClickableSpan(ShowEBankingPromptAction(this)))
                } else {
                    emptyArray<Any>()
                }
            }
        )
        // Without LinkMovementMethod the clickable span would be drawn but would not react to
        // taps.
        tv_marketing_tips.movementMethod = LinkMovementMethod.getInstance()
        // Status is requested once per creation, and the result is routed through
        // ConsentResultHandler to the presenter.
        DmStatusGetter.getStatus(presenter.view.getLifecycleOwner(), ConsentResultHandler(presenter))
        ViewClickBinder.bindClick(switch_btn, ViewClickHandler(this))
    }

    override fun showError(error: ApiException) {
        showErrorToast(this, error)
    }

    override fun setConsentStatus(isOpen: Boolean) {
        // Shows the consent status on the switch with an animation rather than an instant jump.
        switch_btn.setCheckedAnimated(isOpen)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

}

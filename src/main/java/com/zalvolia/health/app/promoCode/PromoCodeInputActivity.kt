/*
 * Lets the user type a promo code and submit it for a lucky-draw reward, then shows the outcome on
 * this screen. Typing clears any error text and enables the submit view only while the field is
 * non-empty. Tapping submit shows a loading indicator and starts a request whose success and error
 * handlers are both built around the presenter. The activity implements LuckyDrawView2 and passes
 * itself into MvpComponent, and its view callbacks show a voucher dialog, a draw-count dialog, a
 * points dialog or inline error text. The help link opens the membership benefits screen through a
 * navigator proxy.
 */
package com.zalvolia.health.app.promoCode

import app.bridge.Y
import annotations.ExtrasMarker
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultVoucherDialog
import com.zalvolia.health.app.tier.benefits4.MembershipBenefits4Activity
import com.zalvolia.health.basic.BaseActivity
import annotations.ClassBinding
import annotations.ModeKey
import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.ResultCallbackAdapter
import app.common.api.ToolbarHelper
import app.common.api.getApiErrorMessage
import app.common.api.getErrorMessage
import click.ViewClickBinder
import app.luckydraw2.LuckyDrawCall
import app.luckydraw2.LuckyDrawDeps
import app.luckydraw2.LuckyDrawErrorHandler
import app.luckydraw2.LuckyDrawServiceImpl
import app.luckydraw2.LuckyDrawView2
import app.luckydraw2.RewardHandler
import app.mvp.MvpComponent
import app.network.ApiException
import app.ui2.TextViewBinder
import app.ui2.Utils
import app.ui2.EditablePreferences
import app.ui2.BlockScreenDisableReader
import com.zalvolia.retrofit_data.entity.resposne.PromoCodeLuckyResp

class PromoCodeInputActivity : BaseActivity(), View.OnClickListener, LuckyDrawView2 {
    /**
     * Created lazily from the Navigator interface below, so the proxy is only built when the help
     * link is first tapped.
     */
    private val navigator: Navigator by lazy {
        IntentProxyFactory.createForActivity(this, Navigator::class.java)
    }
    /**
     * Holds the first lookup for each view id, so repeated findViewCached calls skip findViewById.
     * It only returns real views once setContentView has run.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private fun findViewCached(resId: Int): View? {
        return viewCache.getOrPut(resId) { findViewById(resId) }
    }

    private val loadingHelper: LoadingController by lazy {
        LoadingController(this, this)
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Built on first use with this activity as the view and a new LuckyDrawServiceImpl. The submit
     * branch hands it to the call and to both handlers.
     */
    private val presenter: LuckyDrawDeps by lazy {
        LuckyDrawDeps(MvpComponent(this, LuckyDrawServiceImpl()))
    }

    override fun showVoucher(voucherInfo: WinningResultVoucherDialog.VoucherData) {
        val dialog = WinningResultVoucherDialog.newInstance(voucherInfo)
        dialog.show(supportFragmentManager, null)
    }

    override fun showCount(count: Int) {
        val dialog =
            LuckyDrawCommonDialog.showPromoCodeExchangeDialog(
                this@PromoCodeInputActivity,
                count
            ) {
                // Runs from the dialog's action and opens the lucky-draw dashboard.
                startActivity(Intent(this@PromoCodeInputActivity, DynamicLuckyDashboardActivity::class.java))
            }
        dialog.show(supportFragmentManager, null)
    }

    override fun showIntegral(integral: Int) {
        PromoCodeGetPointDialog().showWithPoints(supportFragmentManager, integral)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_promo_code_help -> {
                // Uses the same key expression that MembershipBenefits4Activity reads as its
                // benefit type. That screen falls back to 5 when the key is absent, and here it is
                // set to 7.
                navigator.navigate(Bundle().apply { putInt(Y.a(3539), 7) })
            }

            R.id.tv_submit -> {
                // The code is sent exactly as typed, with no trimming.
                val promoCode = (findViewCached(R.id.ev_code) as EditText).text.toString()
                // Loading is shown before the request is built. Hiding it is left to the unLoading
                // callback.
                presenter.repository.view.onLoading()
                val request = ApiCallbackBuilder(false, LuckyDrawCall(presenter, promoCode))
                val callbackBuilder = ChangeListeners<PromoCodeLuckyResp>()
                callbackBuilder.setValueCallback(RewardHandler(presenter))
                callbackBuilder.setEventCallback(LuckyDrawErrorHandler(presenter))
                // Nothing is sent until subscribe is called. Values go to RewardHandler, and
                // errors or other events go to LuckyDrawErrorHandler.
                request.bindCallback(ResultCallbackAdapter(callbackBuilder)).subscribe()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Computed before super.onCreate so the flag is already set when the base class's onCreate
        // runs. It is the inverse of the value read from that preferences store.
        secure = !EditablePreferences(this, "event-back-door").read(BlockScreenDisableReader)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_code_input)
        ToolbarHelper(this, (findViewCached(R.id.toolBar) as Toolbar), showNavIcon = true).apply {
            setTitle(getString(R.string.title_promo_code_input))
        }

        val promoCodeHelpText = findViewCached(R.id.tv_promo_code_help) as TextView
        // Replaces the help text with a formatted version of its own layout text.
        TextViewBinder.applyText(
            promoCodeHelpText,
            Utils.formatText("${promoCodeHelpText.text}")
        )
        ViewClickBinder.bindClick(findViewCached(R.id.tv_promo_code_help) as TextView, this)

        ViewClickBinder.bindClick(findViewCached(R.id.tv_submit) as TextView, this)
        (findViewCached(R.id.ev_code) as EditText).addTextChangedListener(object : TextWatcher {
            // Any new keystroke hides the last failure message shown by onFail.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                (findViewCached(R.id.tv_error_space) as TextView).visibility = View.GONE
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Submit is enabled only when the length is above zero. Clearing the field to empty
            // disables it, and typing one character enables it again.
            override fun afterTextChanged(p0: Editable?) {
                (findViewCached(R.id.tv_submit) as TextView).isEnabled = (p0?.length ?: 0) > 0
            }
        })
    }

    override fun onFail(ex: ApiException) {
        val etCode = findViewCached(R.id.ev_code) as EditText
        // Prefers the exception's own message and only falls back to the generic API message when
        // that is null.
        val errorMsg = ex.getErrorMessage() ?: getApiErrorMessage(this, ex)
        if (etCode == findViewCached(R.id.ev_code)) {
            (findViewCached(R.id.tv_error_space) as TextView).visibility = View.VISIBLE
            (findViewCached(R.id.tv_error_space) as TextView).text = errorMsg
        }
    }

    override fun onLoading() {
        loadingHelper.show()
    }

    override fun unLoading() {
        loadingHelper.hide()
    }

    /**
     * Only used through the proxy above. The annotations name the target activity and mark the
     * bundle that is passed as extras.
     */
    interface Navigator {
        @ClassBinding(clazz = MembershipBenefits4Activity::class)
        fun navigate(@ExtrasMarker extras: Bundle)
    }
}

/*
 * Routes clicks from many screens through one View.OnClickListener. The primary constructor is
 * private, so it is reached only through the typed secondary constructors. Each of these pairs one
 * target type with a fixed kind from 1 to 29, which keeps the cast in each onClick branch matched
 * to the stored target. onClick dispatches on kind: most branches call one method on the target,
 * while the settings, QR, fund, login and tab branches build requests, handlers or routes from the
 * target's state at click time.
 */
package app.eshop.click

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import app.common.api.ApiCallbackBuilder
import app.download.AppDownloadPrompter
import app.eshop.EshopAdapter
import image.FragmentHelper
import app.fund.detail.EmptyAction
import app.fund.detail.FetchDetailWithTrackingAction
import app.health.consent.ConsentErrorHandler
import app.health.consent.ConsentRequestTask
import app.health.consent.ConsentSaveHandler
import app.health.consent.OnlineStatusSetter
import app.listeners.SessionManager
import app.loadmore.LoadMoreController
import app.loadmore.LoadMoreItemDelegate
import app.membership.QrScanResultHandler
import app.ranking.RankingAdapter
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.health.app.home.fin.insurance.HsInsuranceActActivity
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import com.zalvolia.health.app.home.fin.qrscan.success.QrScanSuccessActivity
import com.zalvolia.health.app.home.home.dialog.HomePushDialogFragment
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.WebViewComponent
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.BelreVexComponent
import com.zalvolia.health.app.home.mall.web.EShopWebViewActivity
import com.zalvolia.health.app.home.mine.profile.avatar.AvatarPickerComponent
import com.zalvolia.health.app.home.mine.settings.advertise.AdvertiseSettingsActivity
import com.zalvolia.health.app.home.mine.settings.message.MessageSettingsActivity
import com.zalvolia.health.app.home.mine.simplyFund.detail.SimplyFundDetailActivity
import com.zalvolia.health.app.hotline.BaseFloatingContainer
import com.zalvolia.health.app.hotline.HotlinePopFragment
import com.zalvolia.health.app.login.wx.view.WXLoginComponent
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.EggWinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultPointDialog
import com.zalvolia.health.app.msg.entrance.MessageEntranceComponent
import com.zalvolia.health.app.tier.coupon.dialog.ReceiveCouponDialog
import com.zalvolia.health.app.tier.integral.IntegralDetailFragment
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.health.app.tier.strategy.dialog.TierCodeIntroduceFragment
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.MelriLixActivity
import com.zalvolia.health.basic.dialog.ConfirmDialog
import com.zalvolia.health.basic.views.SwitchButton
import com.zalvolia.health.componentization.FF1Component
import com.zalvolia.health.componentization.FF2Component
import com.zalvolia.health.tealium.TrackManager
import marketing.OnLoadFailed
import marketing.OnSubmitSuccess
import marketing.SubmitStatusAction
import app.login.wechat.WeChatCallbackHandler
import app.wxlogin.WxLoginManager

// Shared click listener; kind selects the action performed on target.
class ViewClickHandler private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Kinds 1 through 29 are assigned in declaration order; adding a target type needs a new
     * constructor, an unused kind and a matching branch placed before else.
     */
    constructor(o: RankingAdapter) : this(1, o)

    constructor(o: HsInsuranceActActivity) : this(2, o)

    constructor(o: FinQrScanIntroActivity) : this(3, o)

    constructor(o: QrScanSuccessActivity) : this(4, o)

    constructor(o: HomePushDialogFragment) : this(5, o)

    constructor(o: BelreVexComponent) : this(6, o)

    constructor(o: EshopAdapter) : this(7, o)

    constructor(o: EShopWebViewActivity) : this(8, o)

    constructor(o: AvatarPickerComponent) : this(9, o)

    constructor(o: AdvertiseSettingsActivity) : this(10, o)

    constructor(o: MessageSettingsActivity) : this(11, o)

    constructor(o: SimplyFundDetailActivity) : this(12, o)

    constructor(o: BaseFloatingContainer) : this(13, o)

    constructor(o: HotlinePopFragment) : this(14, o)

    constructor(o: WXLoginComponent) : this(15, o)

    constructor(o: DynamicLuckyDashboardActivity) : this(16, o)

    constructor(o: FerrisWheelLuckyDashboardActivity) : this(17, o)

    constructor(o: EggWinningResultPointDialog) : this(18, o)

    constructor(o: WinningResultPointDialog) : this(19, o)

    constructor(o: MessageEntranceComponent) : this(20, o)

    constructor(o: ReceiveCouponDialog) : this(21, o)

    constructor(o: IntegralDetailFragment) : this(22, o)

    constructor(o: TierStrategyActivity) : this(23, o)

    constructor(o: TierCodeIntroduceFragment) : this(24, o)

    constructor(o: ConfirmDialog) : this(25, o)

    constructor(o: LoadMoreController) : this(26, o)

    constructor(o: LoadMoreItemDelegate) : this(27, o)

    constructor(o: FF1Component) : this(28, o)

    constructor(o: FF2Component) : this(29, o)

    /**
     * Every branch reads the target's state when the click happens, not when the listener was
     * built; the clicked view v is forwarded only for kind 20.
     */
    override fun onClick(v: View) {
        when (kind) {

            // openMyFriends runs only when the adapter's listener is set; with a null listener the
            // click does nothing.
            1 -> {
                val o = target as RankingAdapter
                o.listener?.openMyFriends()
            }

            // The terms dialog is shown through the activity's own support fragment manager.
            2 -> {
                val o = target as HsInsuranceActActivity
                o.termsDialog.show(o.supportFragmentManager)
            }

            // The view model opens the scanner with a QrScanResultHandler built around this
            // activity.
            3 -> {
                val o = target as FinQrScanIntroActivity
                val mViewModel = o.viewModel
                mViewModel.openQrScanner(QrScanResultHandler(o))
            }

            4 -> {
                val o = target as QrScanSuccessActivity
                o.promptHelper.show(o.supportFragmentManager)
            }

            // Kinds 5, 14, 18, 19, 21 and 24 only dismiss their dialog, allowing state loss, so a
            // click arriving after the fragment state was saved does not throw.
            5 -> {
                val o = target as HomePushDialogFragment
                o.dismissAllowingStateLoss()
            }

            // The language code is cached in TrackManager before the click event is tracked, and
            // routing is skipped when routes.routing is null.
            6 -> {
                val o = target as BelreVexComponent
                TrackManager.cache("page_language", Utils.getLanguageCode())
                TrackManager.getInstance().trackByName("scan_qrcode_sign_in_click")
                o.presenter.routes.routing?.openSignInQrScan()
            }

            7 -> {
                val o = target as EshopAdapter
                o.onViewAllClick?.invoke()
            }

            // The web component is looked up by R.id.web_component twice, and the WebView goes
            // back one page only when it exists and canGoBack returns true; a null WebView or
            // empty history does nothing.
            8 -> {
                val o = target as EShopWebViewActivity
                if (o.findViewById<WebViewComponent>(R.id.web_component).mWebView?.canGoBack() == true) {
                    o.findViewById<WebViewComponent>(R.id.web_component).mWebView
                        ?.goBack()
                }
            }

            // Requires the fragment found for the picker to be a DialogFragment; otherwise the
            // cast throws ClassCastException.
            9 -> {
                val o = target as AvatarPickerComponent
                (FragmentHelper.findFragment(o) as DialogFragment).dismissAllowingStateLoss()
            }

            // The new consent value is the opposite of the switch's current state: unchecked gives
            // status 1 and checked gives 0. ConsentSaveHandler receives status != 0, so a checked
            // switch passes false.
            10 -> {
                val o = target as AdvertiseSettingsActivity
                val presenter = o.presenter
                val status = if (!o.findViewById<SwitchButton>(R.id.switch_btn).checked) 1 else 0
                val callback = OnlineStatusSetter
                // Both the success and the failure handler are attached before subscribe is
                // called.
                val request = ApiCallbackBuilder(false, ConsentRequestTask(presenter, status))
                request.onSuccess(ConsentSaveHandler(status != 0, presenter, callback))
                request.onFail(ConsentErrorHandler(presenter))
                request.subscribe()
            }

            // Follows the kind 10 pattern with statuses 1 and 2: an unchecked switch gives
            // isChecked true and status 1, and a checked one gives false and status 2.
            // OnSubmitSuccess receives isChecked itself, not the status.
            11 -> {
                val o = target as MessageSettingsActivity
                val presenter = o.presenter
                val isChecked = !o.findViewById<SwitchButton>(R.id.switch_btn).checked
                val status = if (isChecked) 1 else 2
                val request = ApiCallbackBuilder(false, SubmitStatusAction(presenter, status))
                request.onSuccess(OnSubmitSuccess(presenter, isChecked))
                request.onFail(OnLoadFailed(presenter))
                request.subscribe()
            }

            // The prompter is built from the activity and a FetchDetailWithTrackingAction, and
            // checkInstalled is then called with EmptyAction.
            12 -> {
                val o = target as SimplyFundDetailActivity
                AppDownloadPrompter(o, FetchDetailWithTrackingAction(o))
                    .checkInstalled(EmptyAction)
            }

            // Hands the click to the container's own icon handling.
            13 -> {
                val o = target as BaseFloatingContainer
                o.onIconClicked()
            }

            14 -> {
                val o = target as HotlinePopFragment
                o.dismissAllowingStateLoss()
            }

            // WeChat login gets the component's context, the fragment that hosts the component and
            // a WeChatCallbackHandler wrapping the component.
            15 -> {
                val o = target as WXLoginComponent
                WxLoginManager.loginWithWeChat(o.context, FragmentHelper.findFragment(o), WeChatCallbackHandler(o))
            }

            // Kinds 16 and 17 both open the winning records of their own dashboard.
            16 -> {
                val o = target as DynamicLuckyDashboardActivity
                o.openWinningRecords()
            }

            17 -> {
                val o = target as FerrisWheelLuckyDashboardActivity
                o.openWinningRecords()
            }

            18 -> {
                val o = target as EggWinningResultPointDialog
                o.dismissAllowingStateLoss()
            }

            19 -> {
                val o = target as WinningResultPointDialog
                o.dismissAllowingStateLoss()
            }

            // The only branch that forwards the clicked view to its target.
            20 -> {
                val o = target as MessageEntranceComponent
                o.onEntranceClick(v)
            }

            21 -> {
                val o = target as ReceiveCouponDialog
                o.dismissAllowingStateLoss()
            }

            // The rule page is opened through the fragment's route.
            22 -> {
                val o = target as IntegralDetailFragment
                o.route.openRule()
            }

            // openTierUpgrade is called before finish, while the activity is still running.
            23 -> {
                val o = target as TierStrategyActivity
                o.viewModel.openTierUpgrade()
                o.finish()
            }

            24 -> {
                val o = target as TierCodeIntroduceFragment
                o.dismissAllowingStateLoss()
            }

            // onConfirm runs first when it is set, and the dialog is dismissed whether or not a
            // callback exists.
            25 -> {
                val o = target as ConfirmDialog
                o.onConfirm?.invoke()
                o.dismiss()
            }

            // A retry happens only when canLoadMore allows it, and startLoading(null) is called
            // before onRetry.
            26 -> {
                val o = target as LoadMoreController
                if (o.canLoadMore()) {
                    o.startLoading(null)
                    o.onRetry?.invoke()
                }
            }

            // Unlike kind 26, the item delegate retries without any canLoadMore check; a null
            // onRetry does nothing.
            27 -> {
                val o = target as LoadMoreItemDelegate
                o.onRetry?.invoke()
            }

            // TextUtils.isEmpty treats a null token and an empty token alike, so either one opens
            // the login option instead of tab 1.
            28 -> {
                val o = target as FF1Component
                if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                    o.route.openTab(1)
                } else {
                    o.route.openLoginOption()
                }
            }

            else -> {
                // Reached only for kind 29, because the private constructor limits kind to 1
                // through 29; the same token check as kind 28 opens tab 2 instead.
                val o = target as FF2Component
                if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                    o.route.openTab(2)
                } else {
                    o.route.openLoginOption()
                }
            }

        }
    }
}

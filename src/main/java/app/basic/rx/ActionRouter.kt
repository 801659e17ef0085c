/*
 * Turns a GBAMessage into a screen navigation when the message is shown. A dispatcher passes raw
 * data through extract. matches then attaches an onShow callback that reads an id from the message
 * extras, picks a target by the ordinal of the message type, and opens that screen through a proxy
 * of ScreenNavigator. Most targets go through runAfterLogin, so a signed-out user is sent to the
 * login flow with the navigation held as its pending action. typeCodeMap supplies the integer
 * extra for the types that need one.
 */
package app.basic.rx

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import annotations.ExtrasMarker
import annotations.ClassBinding
import annotations.ModeKey
import annotations.PrefKey
import annotations.SourceKey
import app.bridge.NativeUtils
import app.common.api.IntentProxyFactory
import app.listeners.SessionManager
import app.loginoption.LoginOptionRouter
import app.loginoption.ResultHandler
import app.message.GBAMessage
import app.ui2.LogInfoAction
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.article.ArticleTabActivity
import com.zalvolia.health.app.card.benefits.PointsBenefitsActivity
import com.zalvolia.health.app.challenge.HotChallengeActivity
import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity
import com.zalvolia.health.app.home.fin.insurance.HsInsuranceActActivity
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity
import com.zalvolia.health.app.home.home.DiscountInformationActivity
import com.zalvolia.health.app.home.mine.settings.SettingsActivity
import com.zalvolia.health.app.home.mine.settings.message.MessageSettingsActivity
import com.zalvolia.health.app.home.mine.simplyFund.detail.SimplyFundDetailActivity
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.mgm.MyInvitationCodeActivity
import com.zalvolia.health.app.promoCode.PromoCodeInputActivity
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.health.app.tier.benefits.MembershipBenefitsActivity
import com.zalvolia.health.app.tier.benefits4.MembershipBenefits4Activity
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.app.tier.coupon.detail.CouponDetailActivity
import com.zalvolia.health.app.tier.detail.TierDetailActivity
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.rdp.RDPTaggingTrack
import com.zalvolia.health.thirdParty.CallMeHearActivity
import com.zalvolia.health.thirdParty.CallMeHearErrorActivity
import id.AppApiService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent

/**
 * Extends ObservableDispatcher typed to GBAMessage; the overrides below decide which data become
 * messages and wire each accepted message to its navigation.
 */
abstract class ActionRouter : ObservableDispatcher<GBAMessage>() {


    companion object {
        var pendingRoute = ""

        /**
         * Built lazily on first lookup. Codes are not unique across types: both
         * TYPE_LIMITED_TIME_OFFER1 and TYPE_UPGRADE_VIP_SILVER map to 1, and OFFER4 maps to 5, not
         * 4. A type missing from the map gives null at the lookups below, and that branch then
         * opens nothing.
         */
        private val typeCodeMap: Map<GBAMessage.MessageType, Int> by lazy {
            mapOf(
                GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER1 to 1,
                GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER2 to 2,
                GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER3 to 3,
                GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER4 to 5,
                GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER5 to 6,
                GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER6 to 7,
                GBAMessage.MessageType.TYPE_UPGRADE_VIP_SILVER to 1,
                GBAMessage.MessageType.TYPE_UPGRADE_VIP_GOLD to 2,
                GBAMessage.MessageType.TYPE_MEMBERSHIP_EXPIRATION to 2,
                GBAMessage.MessageType.TYPE_E_APPOINTMENT_INSURANCE to 1,
                GBAMessage.MessageType.TYPE_E_APPOINTMENT_MPF to 2
            )
        }

    }

    /**
     * A bare MessageType is wrapped into a message with empty strings for the other two
     * constructor arguments; any other input yields null.
     */
    override fun extract(data: Any): GBAMessage? = when (data) {
        is GBAMessage -> data
        is GBAMessage.MessageType -> GBAMessage(data, "", "")
        else -> null
    }

    /**
     * Routes nothing itself: it only installs the onShow callback and accepts every message by
     * returning true, so navigation happens later, when onShow is invoked with a context.
     */
    override fun matches(value: GBAMessage): Boolean {
        val message = value

        // A null context returns before the reset at the end, so the callback stays installed and
        // a later call with a real context can still route.
        message.onShow = onShow@{ context: Context? ->
            if (context == null) return@onShow

            // Separator between tagging data and the id inside the id extra; it is decoded again
            // on every show.
            val delimiter = NativeUtils.decode(6118)
            // Set for every message type before dispatch, not only for the branch that opens the
            // call-me-hear page.
            CallMeHearActivity.openedFromMessage = true
            val navigator = IntentProxyFactory.createForContext(context, ScreenNavigator::class.java)
            // The id is kept twice: rnWebinarId as an Int, with -1 for missing or unparsable, and
            // rnWebinarIdStr as the raw text, with "" when absent. Different branches below use
            // one or the other.
            var rnWebinarId = -1
            var rnWebinarIdStr =""
            try {

                val id = message.extras?.getString("id")
                // Only the webinar-release type reads its id from "articleId"; every other type
                // reads "id".
                val articleId = if(message.type == GBAMessage.MessageType.TYPE_WEBINAR_RELEASE){
                    message.extras?.getString("articleId")
                }else{
                    id
                }
                if (articleId != null) {
                    // The value may carry tagging JSON before the delimiter and the id after it
                    if (articleId.contains(delimiter)) {
                        // Example: "T<delimiter>42" gives rnWebinarIdStr "42" and rnWebinarId 42.
                        // With "T<delimiter>ab" the string is kept as "ab", because it is assigned
                        // before toInt throws, while rnWebinarId stays -1.
                        try {
                            val id =  articleId.substringAfter(delimiter)
                            rnWebinarIdStr = id
                            rnWebinarId = id.toInt()

                        }catch (e:Exception){}
                        // Replaces the "id" extra with the parsed Int, or -1 when parsing failed,
                        // so later readers of the extras get a number rather than the combined
                        // text.
                        message.extras?.putInt("id",rnWebinarId)
                        RDPTaggingTrack.sendJsonToCelebrus(articleId.substringBefore(delimiter))

                    }else{
                        rnWebinarIdStr = articleId
                        rnWebinarId = articleId.toIntOrNull() ?: -1
                    }
                }
            }catch (e:Exception){
                // A failure anywhere in the parsing does not stop routing; both ids keep whatever
                // they held when the exception hit.
                val logAction = LogInfoAction("RDPTaggingTrack",e.toString())
                if ("PRO" != "PRO") {
                    logAction.invoke()
                }
            }

            // Branches on the ordinal, so the position of each constant in MessageType decides the
            // route; reordering or inserting constants in that enum changes which screen each type
            // opens. An ordinal without a branch, for example 0 or 40, falls through and opens
            // nothing.
            when (message.type.ordinal) {
                2, 3, 4 -> {
                    // The ordinal match alone is not enough; the type also needs an entry in
                    // typeCodeMap.
                    val code = typeCodeMap[message.type]
                    if (code != null) {
                        runAfterLogin(context) { navigator.openMembershipBenefits4(code) }
                    }
                }
                // Only acts when the context is a BaseActivity, since the loading dialog and
                // lifecycleScope need one.
                5 -> if (message.extras != null) {
                    val activity = context as? BaseActivity
                    if (activity != null) {
                        val webinarId = rnWebinarIdStr
                        val apiService: AppApiService by KoinJavaComponent.inject(AppApiService::class.java, StringQualifier("api2"))
                        val dialog = LoadingAnimationDialog(activity)
                        // Launched in the activity's lifecycleScope, so it is cancelled if the
                        // activity is destroyed first. The finally dismisses the dialog even when
                        // navigation throws. The id is parsed again from the string: "42" gives
                        // 42, and an empty or non-numeric id gives -1.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            dialog.show()
                            try {
                                navigator.openDynamicDetail(webinarId.toIntOrNull() ?: -1)
                            } finally {
                                dialog.dismiss()
                            }
                        }
                    }
                }
                6, 7, 8 -> {
                    val code = typeCodeMap[message.type]
                    if (code != null) {
                        runAfterLogin(context) { navigator.openMembershipBenefits4(code) }
                    }
                }
                9 -> navigator.openLoginOptionVia(false)
                10 -> navigator.openLoginOptionVia(true)
                11 -> runAfterLogin(context) { navigator.openTierDetail() }
                12 -> if (message.extras != null) {
                    runAfterLogin(context, ApplyItemAction(navigator, message))
                }
                13 -> navigator.openCallMeHear()
                14 -> runAfterLogin(context) { navigator.openHotChallenge { } }
                15 -> runAfterLogin(context) { navigator.openIntegralDetail() }
                16 -> runAfterLogin(context) { navigator.openMyCoupon() }
                17 -> navigator.openHsInsurance()
                18, 19, 23 -> {
                    val code = typeCodeMap[message.type]
                    if (code != null) {
                        runAfterLogin(context) { navigator.openTierStrategy(code) }
                    }
                }
                20 -> runAfterLogin(context) { navigator.openWeldeTor() }
                21, 22 -> {
                    val code = typeCodeMap[message.type]
                    if (code != null) {
                        // The code goes into a Bundle under the key the target page reads; for
                        // example TYPE_E_APPOINTMENT_MPF puts 2.
                        runAfterLogin(context) { navigator.openEAppointmentDetail(Bundle().apply { putInt(app.bridge.Y.a(5768), code) }) }
                    }
                }
                24 -> runAfterLogin(context) { navigator.openMain() }
                25 -> runAfterLogin(context) { navigator.openPointsBenefits() }
                // Opens nothing unless the context is a BaseActivity, even for a signed-in user.
                26 -> if (context is BaseActivity) {
                    runAfterLogin(context) { navigator.openDynamicLuckyDashboard() }
                }
                27 -> {
                    val activity = context as? BaseActivity
                    if (activity != null) {
                        runAfterLogin(context) {
                            // The action may run later, after login completes, so the activity is
                            // checked at that time rather than when the message was shown.
                            if (!activity.isFinishing) {
                                navigator.openIntegralDetail()
                            }
                        }
                    }
                }
                28 -> if (message.extras != null) {
                    // The IntRef holds a copy of rnWebinarId taken at this point; later changes to
                    // the local do not reach the action.
                    runAfterLogin(context, ApplyPayloadAction(navigator, Ref.IntRef().apply { element = rnWebinarId }))
                }
                29 -> if (message.extras != null) {
                    runAfterLogin(context, SendPayloadAction(navigator, Ref.IntRef().apply { element = rnWebinarId }))
                }
                30 -> runAfterLogin(context) { navigator.openMyInvitationCode() }
                31 -> runAfterLogin(context) { navigator.openPromoCodeInput() }
                32 -> runAfterLogin(context) { navigator.openTierDetail() }
                33 -> runAfterLogin(context) { navigator.openMyCoupon() }
                34 -> runAfterLogin(context) { navigator.openBranchBooking() }
                35 -> runAfterLogin(context) { navigator.openFinQrScanIntro() }
                36 -> runAfterLogin(context) { navigator.openArticleTab() }
                // Passes the raw string id, not the parsed Int, so a non-numeric id still reaches
                // the page.
                37 -> if (message.extras != null) {
                    runAfterLogin(context) { navigator.openDiscountInformation(rnWebinarIdStr) }
                }
                38 -> runAfterLogin(context) { navigator.openSettings() }
                39 -> runAfterLogin(context) { navigator.openMessageSettings() }
                43 -> runAfterLogin(context) { navigator.openTierDetailPage() }
                44 -> runAfterLogin(context) { navigator.openMain() }
                45 -> runAfterLogin(context) { navigator.openPointsBenefits() }
            }


            // Reached only when dispatch returns without throwing, so each matches call routes
            // once. An exception from a navigation call leaves the callback installed.
            message.onShow = null
        }


        return true
    }

    /**
     * Open so a subclass can return a different router; the base returns itself.
     */
    open fun self(): ActionRouter = this

    // Runs the action right away for a signed-in user, otherwise hands it to the login flow.
    private fun runAfterLogin(context: Context, action: () -> Unit) {
        // TextUtils.isEmpty treats both a null and an empty token as signed out. The token is read
        // when the message is shown, not when it was matched.
        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            action()
            return
        }
        // The action is not run here; it is passed through ResultHandler to the login router's
        // result callback.
        IntentProxyFactory.createForContext(context, LoginOptionRouter::class.java).setResultCallback(ResultHandler(action))
    }

    /**
     * ClassBinding ties each method to an activity class, and each parameter's annotation names
     * the key it is stored under. IntentProxyFactory supplies the implementation, so this
     * interface has no code of its own.
     */
    interface ScreenNavigator{

        @ClassBinding(clazz = EAppointmentDetailActivity::class)
        /** The type goes under the key the page reads it with. */
        fun openEAppointmentDetail(@annotations.ExtrasMarker extras: Bundle)

        @ClassBinding(clazz = DynamicDetailActivity::class)
        fun openDynamicDetail(@ModeKey(key = "id")id: Int)

        @ClassBinding(clazz = FinQrScanIntroActivity::class)
        fun openFinQrScanIntro()

        @ClassBinding(clazz = CallMeHearErrorActivity::class)
        fun openCallMeHear()

        @ClassBinding(clazz = SettingsActivity::class)
        fun openSettings()

        @ClassBinding(clazz = LoginOptionViaActivity::class)
        fun openLoginOptionVia(@PrefKey(key = "toRegistered")toRegistered: Boolean)

        /**
         * Both calls above omit the argument, so this router always passes the default 2.
         */
        @ClassBinding(clazz = MainActivity::class)
        fun openMain(@ModeKey(key = "gotoMainTab")gotoMainTab:Int = 2)

        @ClassBinding(clazz = SimplyFundDetailActivity::class)
        fun openSimplyFundDetail(@ModeKey(key = "id")id: Int)

        @ClassBinding(clazz = IntegralDetailActivity::class)
        fun openIntegralDetail()

        @ClassBinding(clazz = MyInvitationCodeActivity::class)
        fun openMyInvitationCode()


        @ClassBinding(clazz = BranchBookingActivity::class)
        fun openBranchBooking()

        @ClassBinding(clazz = ArticleTabActivity::class)
        fun openArticleTab()

        @ClassBinding(clazz = MembershipBenefits4Activity::class)
        fun openMembershipBenefits4(@ModeKey(key = "type")type: Int)
        @ClassBinding(clazz = PromoCodeInputActivity::class)
        fun openPromoCodeInput()


        @ClassBinding(clazz = WeldeTorActivity::class)
        fun openWeldeTor()

        /**
         * The block gives the caller a hook on the Intent; this router passes an empty one.
         */
        @ClassBinding(clazz = HotChallengeActivity::class)
        fun openHotChallenge(block: Intent.() -> Unit)
        @ClassBinding(clazz = PointsBenefitsActivity::class)
        fun openPointsBenefits()
        @ClassBinding(clazz = DiscountInformationActivity::class)
        fun openDiscountInformation(@SourceKey(key = "id")id: String)
        @ClassBinding(clazz = TierStrategyActivity::class)
        fun openTierStrategy(@ModeKey(key = "userLevel")userLevel: Int)
        @ClassBinding(clazz = MembershipBenefitsActivity::class)
        fun openMembershipBenefits(@ModeKey(key = "id")id: Int,@ModeKey(key = "userLevel")userLevel: Int)

        @ClassBinding(clazz = HsInsuranceActActivity::class)
        fun openHsInsurance()

        @ClassBinding(clazz = MyCouponActivity::class)
        fun openMyCoupon()

        @ClassBinding(clazz = CouponDetailActivity::class)
        fun openCouponDetail(@ExtrasMarker bundle: Bundle)

        @ClassBinding(clazz = PointsBenefitsActivity::class)
        fun openPointsBenefitsWithData(@SourceKey(key = "data")data: String)

        /**
         * openTierDetail and openTierDetailPage bind the same activity, as do openPointsBenefits
         * and openPointsBenefitsWithData; the router reaches the two tier methods from different
         * ordinals.
         */
        @ClassBinding(clazz = TierDetailActivity::class)
        fun openTierDetail()

        @ClassBinding(clazz = TierDetailActivity::class)
        fun openTierDetailPage()

        @ClassBinding(clazz = DynamicLuckyDashboardActivity::class)
        fun openDynamicLuckyDashboard()

        @ClassBinding(clazz = MessageSettingsActivity::class)
        fun openMessageSettings()

    }

}

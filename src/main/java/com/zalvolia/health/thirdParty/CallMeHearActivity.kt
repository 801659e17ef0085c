/*
 * Handles links opened from other apps. It shows a loading indicator, waits two seconds, then
 * parses the launching intent's URI and acts on its goTo query parameter, finishing itself along
 * the way. A memberUpgradeByEID link stores the EID in EidStorage and drains its node list, while
 * any other goTo value is stored in pendingAction as a closure that navigates once it is given an
 * activity. Navigation goes through ActivityRouter, an annotated interface implemented by
 * IntentProxyFactory. After handling, onCreate opens the splash screen when the app counts exactly
 * one activity, passing whether the EID branch ran, and otherwise opens main tab 0.
 */
package com.zalvolia.health.thirdParty

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import annotations.ClassBinding
import annotations.ModeKey
import annotations.PrefKey
import annotations.SourceKey
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.article.detail.ArticleDetailActivity
import com.zalvolia.health.app.article.video.detail.PriveVelDetailsActivity
import com.zalvolia.health.app.article.workshop.WorkshopDetailActivity
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.promoCode.PromoCodeInputActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.eid.EidStorage
import com.zalvolia.retrofit_data.entity.resposne.ArticleDetailResp
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.bridge.Y
import app.health.dispatch.LogUtil
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper

/**
 * 处理第三方App通过scheme跳转进来的页面。
 */
class CallMeHearActivity : BaseActivity() {

    companion object {
        var handled = false
        // Set by ActionRouter when a push message opens this screen.
        var openedFromMessage = false
        /**
         * handleThirdPartyIntent assigns this for every matched link whose goTo is not
         * memberUpgradeByEID, replacing any earlier value. The closure takes the activity to
         * navigate from and does nothing for an unknown goTo.
         */
        var pendingAction: ((BaseActivity) -> Unit)? = null
        /**
         * A link is handled only when its scheme is in schemes and its host is in hosts. The two
         * checks are independent, so any listed scheme pairs with any listed host.
         */
        private val schemes = arrayOf(Y.a(859), "gbawellnessapp")
        private val hosts = arrayOf("wellnessapp.example", "open")

        // MainComponent's tabs: home, FinFit, mall, insurance, me.
        private const val TAB_HOME = 0
        private const val TAB_FIN = 1
        private const val TAB_INSURANCE = 3
        private const val TAB_MINE = 4

        /**
         * Builds and shows the terms prompt on scope. Confirm runs router and cancel runs nothing.
         * Both the title and the message get a span factory that returns the title string.
         */
        fun showTermsDialog(activity: CallMeHearActivity, scope: BaseActivity, router: () -> Unit) {
            val icon = R.drawable.t_c_top_health
            val title = TextSpanHelper.applySpans(
                scope.getString(R.string.health_t_c_title),
                spanFactory = { arrayOf(scope.getString(R.string.health_t_c_title)) }
            )
            val message = TextSpanHelper.applySpans(
                scope.getString(R.string.health_t_c_content),
                spanFactory = { arrayOf(scope.getString(R.string.health_t_c_title)) }
            )
            val confirm = scope.getString(R.string.ok)
            val cancel = scope.getString(R.string.cancel)

            val dlg = TermsDialogFactory.buildPromptDialog(
                    context = scope,
                    icon = icon,
                    title = title,
                    content = message,
                    confirmStr = confirm,
                    cancelStr = cancel,
                    confirmAction = { router() },
                    cancelAction = { },
                    withDisclaimer = false
            )
            dlg.show(scope.supportFragmentManager)
        }

        /**
         * Returns true only for a matched memberUpgradeByEID link, whether or not it carries an
         * EID. Every other case returns false, including a scheme or host mismatch and a null
         * intent.
         */
        private fun handleThirdPartyIntent(activity: CallMeHearActivity, intent: Intent?): Boolean {
            // Finishing happens before parsing, so this screen closes whatever the link holds, and
            // the navigation in onCreate's finally block still follows.
            activity.finish()
            LogUtil.d("CallMeHearActivity", "By third-party app -> uri:${intent?.data}")
            if (intent?.data?.scheme in schemes && intent?.data?.host in hosts) {
                //判断是否有二次传参,  ??  有就替换为  ?
                val uri = intent?.data ?. let {
                    val replace = it.toString().replace("??", "?")
                    Uri.parse(replace.substringBefore("?") + "?" + Uri.decode(replace.substringAfter("?")))
                }

                val goTo = uri?.getQueryParameter("goTo")
                LogUtil.d("CallMeHearActivity", "By third-party app -> goTo:${goTo}")
                if (goTo == "memberUpgradeByEID") {
                    // 将URI中包含的EID保存到全局变量。
                    val param = uri?.getQueryParameter("member_eid")
                    // An empty member_eid is treated like a missing one, so nothing is stored, yet
                    // the method still returns true.
                    val eid = if (TextUtils.isEmpty(param)) null else param
                    if (eid != null) {
                        EidStorage.eidTemporaryStorage = eid
                        // The sequence restarts at 0 for each new EID.
                        EidStorage.sequence = 0
                        val head = EidStorage.head
                        if (head != null) {
                            // Only the current head receives the EID and has its callback
                            // notified. The loop then releases every node from the head onward and
                            // ends with EidStorage.head null.
                            head.setEid(eid)
                            EidStorage.head?.notifyCallback()
                            // 逐个释放链表中的节点
                            while (true) {
                                val node = EidStorage.head ?: break
                                val next = node.next
                                node.release()
                                EidStorage.head = next
                            }
                        }
                    }
                    return true
                } else {
                    // Nothing navigates yet: the closure captures uri and this activity, and it
                    // runs only when pendingAction is invoked.
                    pendingAction = {
                        when (goTo) {
                            "MemberProfilePage" -> {
                                // The profile tab is selected only when the closure is handed a
                                // MainActivity; otherwise this case does nothing.
                                if (it is MainActivity) {
                                    it.mainComponent.setTabSync(TAB_MINE)
                                }
                            }

                            "ECancerPro" -> {
                                (it as MainActivity).mainComponent.setTabSync(TAB_INSURANCE)
                            }

                            "ChallengeCenter" -> {
                                // A missing or non-numeric id becomes -1, so id=abc opens the
                                // challenge detail with -1.
                                getRouter(activity).openChallengeDetail((uri?.getQueryParameter("id"))?.toIntOrNull() ?: -1)
                            }

                            "Dashboard" -> {
                                (it as MainActivity).mainComponent.setTabSync(TAB_HOME)
                            }

                            "Post" -> {
                                getRouter(activity).openDynamicDetail((uri?.getQueryParameter("id"))?.toIntOrNull() ?: -1)
                            }

                            "SimplyFund" -> {
                                (it as MainActivity).mainComponent.setTabSync(TAB_FIN)
                            }

                            "PromoCode" -> {
                                getRouter(activity).openPromoCodeInput()
                            }

                            "Video" -> {
                                // Video ids stay strings, and a missing id becomes the empty
                                // string.
                                getRouter(activity).openPriveVelDetail(uri?.getQueryParameter("id") ?: "")
                            }

                            "HNWConnectDetail" -> {
                                // The id goes into a Bundle under the key returned by
                                // NativeUtils.getString(4094), the same key openArticle uses for
                                // non-workshop articles.
                                getRouter(activity).openArticleDetail(androidx.core.os.bundleOf(app.bridge.NativeUtils.getString(4094) to (uri?.getQueryParameter("id") ?: "")))
                            }

                            "HNWConnectPage" -> {
                                (it as MainActivity).mainComponent.setTabSync(TAB_FIN)
                            }

                            "EliteConnectPage" -> {
                                (it as MainActivity).mainComponent.setTabSync(TAB_FIN)
                            }

                            "e-point" -> {
                                (it as MainActivity).mainComponent.setTabSync(TAB_MINE)
                            }
                            "HS_Mobile_Upgrade" -> {
                                getRouter(activity).openLoginOption()
                            }
                            "HS_Mobile_Activation" -> {
                                // This goTo and every Wellness_* value below open main tab 0, the
                                // same target as the fallback in onCreate.
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_All_Interrupt_Drawer" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_Message_History" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_Appointment_Scan" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_Appointment_Search" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_Appointment_Reservation_Alert" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_Language_Setting" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_Notificaion_Setting" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_All_Interrupt_Drawer_Open" -> {
                                getRouter(activity).openMainTab(0)
                            }
                            "Wellness_Shortcut_Drawer" -> {
                                getRouter(activity).openMainTab(0)
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Picks the detail screen by article type. Type 3 opens the workshop detail, with the id
         * under the key from Y.a(3487). Any other type, including null data or a null type, opens
         * the article detail. A null id is sent as the empty string.
         */
        fun openArticle(
                activity: CallMeHearActivity, router: ActivityRouter, it: ArticleDetailResp, id: String?
        ) {
            when (it.data?.type) {
                3 -> { // type 3 是workshop。跳转到workshop的详情界面
                    router.openWorkshopDetail(androidx.core.os.bundleOf(Y.a(3487) to (id ?: "")))
                }

                else -> {
                    router.openArticleDetail(androidx.core.os.bundleOf(app.bridge.NativeUtils.getString(4094) to (id ?: "")))
                }
            }
        }

        private fun getRouter(activity: CallMeHearActivity): ActivityRouter {
            return activity.router.value
        }
    }

    /**
     * Created on first use; onCreate forces it right away to show the loading indicator before the
     * delayed handling starts.
     */
    private val presenter: Lazy<LoadingController> = lazy {
        LoadingController(this, this)
    }


    /**
     * IntentProxyFactory builds an implementation of ActivityRouter from this activity the first
     * time the value is read.
     */
    private val router: Lazy<ActivityRouter> = lazy {
        IntentProxyFactory.createForActivity(this, ActivityRouter::class.java)
    }

    /**
     * The methods have no bodies, so their behaviour comes from the proxy built in router. Each
     * method names its target activity with ClassBinding and tags its parameters with key
     * annotations such as ModeKey, SourceKey, PrefKey or ExtrasMarker.
     */
    interface ActivityRouter {
        @ClassBinding(LoginOptionViaActivity::class)
        fun openLoginOption()
        @ClassBinding(CallMeHearErrorActivity::class)
        fun openErrorPage()
        @ClassBinding(MainActivity::class)
        fun openMainTab(@ModeKey(key = "gotoMainTab") gotoMainTab: Int)
        @ClassBinding(ChallengeDetailActivity::class)
        fun openChallengeDetail(@ModeKey(key = "id") id: Int)
        @ClassBinding(DynamicDetailActivity::class)
        fun openDynamicDetail(@ModeKey(key = "id") id: Int)
        @ClassBinding(PriveVelDetailsActivity::class)
        fun openPriveVelDetail(@SourceKey(key = "id") id: String)
        @ClassBinding(ArticleDetailActivity::class)
        fun openArticleDetail(@annotations.ExtrasMarker extras: android.os.Bundle)
        @ClassBinding(WorkshopDetailActivity::class)
        fun openWorkshopDetail(@annotations.ExtrasMarker extras: android.os.Bundle)
        @ClassBinding(PromoCodeInputActivity::class)
        fun openPromoCodeInput()
        @ClassBinding(SplashActivity::class)
        fun openSplash(@PrefKey(key = "reOpen") reOpen: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""

        presenter.value.show()
        // Both coroutines belong to lifecycleScope, so if the activity is destroyed during the
        // two-second delay, the handling and navigation never run. The wait happens on IO, and the
        // handling moves to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            lifecycleScope.launch(Dispatchers.Main) {
                // reOpen stays false unless handleThirdPartyIntent returns true, which happens
                // only for memberUpgradeByEID links.
                var reOpen = false
                try {
                    reOpen = handleThirdPartyIntent(this@CallMeHearActivity, intent)
                } finally {
                    // This block runs whether or not handling throws, so either the splash screen
                    // or main tab 0 is opened.
                    val application = applicationContext as MainApplication
                    LogUtil.i("CallMeHearActivity", "activity count=${application.activityCount}")
                    if (application.activityCount == 1) { // backstack中没有其他activity时，重新开启splash页面。
                        // reOpen is true here only after an EID upgrade link.
                        getRouter(this@CallMeHearActivity).openSplash(reOpen)
                    } else {
                        getRouter(this@CallMeHearActivity).openMainTab(0)
                    }
                }
            }
        }


    }


}

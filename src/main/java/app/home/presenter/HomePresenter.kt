/*
 * Handles taps on the home fragment's buttons. onClick sends each view id either straight to a
 * HomeNavigator screen or through checks on the SessionManager token and consent flag. The
 * insurance button fetches the user's level through a challenge-count presenter wired with this
 * class as both its view and its service, so getChallengeCount, onLoading and showChallengeCount
 * all run here. The terms dialog records consent in SessionManager and in per-region preferences,
 * then opens the article tab. The navigator, loading view and challenge presenter are created
 * lazily and need the fragment attached on first use.
 */
package app.home.presenter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import app.common.api.IntentProxyFactory
import app.common.api.LoadingController
import app.common.api.ResultCallbackAdapter
import app.dispatch.FontLoader
import app.home.ChallengeCountErrorCallback
import app.home.ChallengeCountPresenter
import app.home.ChallengeCountService
import app.home.ChallengeCountSuccessCallback
import app.home.ChallengeCountView
import app.listeners.SessionManager
import app.mvp.MvpComponent
import app.network.ApiException
import apiclient.ApiClientFactory
import id.AppApiService
import result.bindLifecycle
import spans.TypefaceSpan
import app.ui2.EditablePreferences
import app.ui2.LocaleManager
import app.ui2.PrefBooleanWriter
import app.ui2.TermsDialogFactory
import app.ui2.TextSpanHelper
import com.zalvolia.health.app.home.home.HomeFragment
import com.zalvolia.health.app.login.registerPwd.RegisterAndPwdFragment
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.retrofit_data.entity.resposne.AutoUpgradeInfo
import com.zalvolia.retrofit_data.entity.resposne.PibDataResp
import com.hangseng.gbawellness.R

class HomePresenter(private val homeFragment: HomeFragment) : ChallengeCountView,
    ChallengeCountService {

    /**
     * These are process-wide mutable fields shared by every HomePresenter instance. None of them
     * is read or written in this file.
     */
    companion object {
        var userName:String = ""
        var pibData : PibDataResp? = null
        var token:String = ""
        var isGuest:Boolean=false
        var isRegistered:Boolean=false
        var termsShown:Boolean=false

        var appVersion:String? = null
        var deviceId:String? = null
        var upgradeInfo: AutoUpgradeInfo? = null
        var cachedProfile: ApiException? = null
        var pendingLevel: Int = 0
        var lastError:String = ""
        var isActive:Boolean = false
    }


    /**
     * requireContext runs only on the first show or hide, and throws if the fragment is not
     * attached at that moment.
     */
    private val loadingView: LoadingController by lazy { LoadingController(homeFragment.requireContext(),homeFragment)  }

    private val healthApi by ApiClientFactory.create("api2","name","api2",
            AppApiService::class.java)

    /**
     * The first two MvpComponent arguments are this presenter, so mvp.view and mvp.model calls in
     * onClick come back to the overrides below.
     */
    private val healthRepository by lazy { ChallengeCountPresenter(
        MvpComponent(
            this,
            this,
            null
        )
    ) }

    /**
     * Supplies the count from the data field of getUserLevel, with the request bound to the
     * fragment's lifecycle, and attaches callback through bindCallback.
     */
    override fun getChallengeCount(callback: ApiCallbackBuilder.ApiResultCallback<Int>) {
        val builder = ApiCallbackBuilder<Int> {
            healthApi.getUserLevel().map { it.data }.bindLifecycle(homeFragment)

        }
        builder.bindCallback(callback)
    }


    /**
     * Built on first access from the fragment's context. Calls on it are handled by the proxy
     * returned from IntentProxyFactory.
     */
    val navigator: HomeNavigator by lazy {
        val context=homeFragment.requireContext()
        IntentProxyFactory.createForContext(
            context,
            HomeNavigator::class.java
        )
    }


    fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_logon->{// Login Button
                navigator.openLoginOption()
            }
            R.id.btn_register->{// Register Button
                // The Intent passed to the callback is ignored; the callback only shows the
                // register dialog in the fragment's child manager.
                navigator.openLoginVia {
                    RegisterAndPwdFragment().show(
                        homeFragment.childFragmentManager,
                        null
                    )
                }
            }
            R.id.component_insurance-> {
                // Users without a token go to the login options instead of the level fetch.
                if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                    healthRepository.also { presenter->
                        presenter.mvp.view.onLoading()
                        presenter.mvp.model.getChallengeCount(
                            ResultCallbackAdapter(ChangeListeners<Int>().apply {
                                setValueCallback(ChallengeCountSuccessCallback(presenter))
                                setEventCallback(ChallengeCountErrorCallback(presenter))
                            })
                        )
                    }
                }else{
                    navigator.openLoginOption()
                }
            }

            R.id.moreOfNews->{ // More of News Button

                // A news tap opens the article tab only when a token exists and consent is
                // recorded. Every other case, including having no token, shows the terms dialog.
                if (!TextUtils.isEmpty(SessionManager.instance.token)){
                    if(!SessionManager.instance.consentGiven){
                        showTermsDialog()
                    }else{
                        navigator.openArticleTab()
                    }

                }else{
                    showTermsDialog()
                }
            }
            R.id.moreOfChallenges->{ // More of Challenges Button
                navigator.openHotChallenge()
            }
        }
    }

    /**
     * Runs the block with navigator as receiver, so the first call also creates the lazy proxy.
     */
    inline fun withNavigator(fn: HomeNavigator.() -> Unit) {
        navigator.fn()
    }

    /**
     * This is a stateless cancel action. It only dismisses the dialog, leaving consent and
     * preferences unchanged.
     */
    private object DismissDialogAction : (PromptDialogFragment) -> Unit {
        override fun invoke(ppf: PromptDialogFragment) {
            ppf.dismiss()
        }
    }



    fun showTermsDialog() {
        val dialog = TermsDialogFactory.buildPromptDialog(
            context = homeFragment.requireContext(),
            icon = R.drawable.t_c_top_health,
            title = TextSpanHelper.applySpans(homeFragment.getString(R.string.health_t_c_title)) { f ->

                     val tfLocal = homeFragment.requireContext().run {
                        // Non-English locales, or a null result from FontLoader, fall back to
                        // Typeface.DEFAULT_BOLD through the elvis operator.
                        if (LocaleManager.isEnglish()) {
                            FontLoader.load(this, R.font.flama_medium)
                        } else null
                    } ?: Typeface.DEFAULT_BOLD
                    arrayOf<Any>(TypefaceSpan(tfLocal))},
            content = TextSpanHelper.applySpans(homeFragment.getString(R.string.health_t_c_content)) { f ->

                    val tfLocal = homeFragment.requireContext().run {
                        if (LocaleManager.isEnglish()) {
                            FontLoader.load(this, R.font.flama_medium)
                        } else null
                    } ?: Typeface.DEFAULT_BOLD
                    arrayOf<Any>(TypefaceSpan(tfLocal))},
            confirmStr = homeFragment.requireContext().getString(R.string.ok),
            cancelStr = homeFragment.requireContext().getString(R.string.cancel),
            confirmAction = { ppf ->
                ppf.dismiss()
                val ctx = homeFragment.requireContext()

                SessionManager.instance.consentGiven = true

                val prefs =
                    EditablePreferences(ctx, "app-user-sp-" + SessionManager.instance.region)

                prefs.edit2(PrefBooleanWriter(true))
                prefs.apply()
                navigator.openArticleTab()
            },
            cancelAction = DismissDialogAction
        )

        dialog.setCancelable2(false)
        dialog.show(homeFragment.childFragmentManager)
    }

    override fun showChallengeCount(count: Int) {
        // The value from getChallengeCount is forwarded as the userLevel for the tier strategy
        // screen.
        navigator.openTierStrategyLevel(count)
    }

    override fun onLoading() {
        loadingView.show()
    }

    override fun unLoading() {
        loadingView.hide()
    }

    override fun onFail() {

    }



}

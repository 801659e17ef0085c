/*
 * Runs the partner-page flow. onPackageResult records the page name, then either invokes
 * callbackHolder's callback with true for a signed-in user or opens the login options. Once
 * ParseConfigAction has filled remoteConfigStringArray, onUserPermit builds a URL from entry 1,
 * the token and the locale, and passes it with entry 0 to a terms dialog action. Cancel and token
 * error invoke the same callback with false, and onRetry replays the last page name.
 */
package app.partner

import android.text.TextUtils
import app.listeners.SessionManager
import app.mvp.MvpComponent
import app.partner.contract.PartnerModelImpl
import app.partner.contract.PartnerView
import app.partner.contract.PartnerViewModel
import app.routing.TermsConditionsDialogAction
import app.routing.ThirdPartyNavigator
import app.ui2.LocaleManager
import com.zalvolia.health.tools.ActivityOrFragment
import java.text.MessageFormat
import java.util.Locale

class PartnerPresenter(target: ActivityOrFragment) : ThirdPartyNavigator(target), PartnerView {
    /**
     * This is lateinit, so getPackageName or onUserPermit throws
     * UninitializedPropertyAccessException if called before ParseConfigAction sets it.
     */
    lateinit var remoteConfigStringArray: Array<String>
    val viewModel: Lazy<PartnerViewModel> = lazy {
        PartnerViewModel(MvpComponent(this, PartnerModelImpl(target.lifecycleOwner)))
    }

    override fun getPackageName(): String {
        return remoteConfigStringArray[0]
    }

    override fun onUserCancel() {
        callbackHolder.value.callback.invoke(false)
    }

    override fun onUserPermit(tokenInfo: TokenInfo) {
        val localeManager = LocaleManager.instance
        val locale = if (localeManager != null) localeManager.getLocale() else Locale.getDefault()
        // Locale equality compares language, country and variant, so only exact zh_CN, zh_TW and
        // en match; for example, en_US or zh_HK both fall back to cn.
        val language = when (locale) {
            Locale.SIMPLIFIED_CHINESE -> "cn"
            Locale.TRADITIONAL_CHINESE -> "hk"
            Locale.ENGLISH -> "en"
            else -> "cn"
        }
        // Only the five listed page names get a URL, for example
        // base?goTo=Webinar&id_token_hint=…; any other name gives an empty string that is still
        // passed on. MessageFormat formats tier as a number, so a tier of 1000 would appear as
        // 1,000.
        val urlScheme = when (pageName) {
            "Webinar", "VirtualConsultation", "diagnostictools", "healthrecord", "eBooking" -> MessageFormat.format(
                "{0}?goTo={1}&id_token_hint={2}&member_tier={3}&partner=HASE&language={4}",
                remoteConfigStringArray[1],
                pageName,
                tokenInfo.token,
                tokenInfo.tier,
                language
            )
            else -> ""
        }
        helper.requestVerifiedLogin(TermsConditionsDialogAction(this, urlScheme, remoteConfigStringArray[0]))
    }

    override fun onTokenError() {
        callbackHolder.value.callback.invoke(false)
    }

    override fun onPackageResult(pkgPage: String) {
        pageName = pkgPage
        // A non-empty session token counts as signed in, while a null or empty token opens the
        // login options.
        if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            callbackHolder.value.callback.invoke(true)
        } else {
            helper.openLoginOptions()
        }
    }

    /**
     * Opens the partner page: the same path as a page result, so a signed-in user goes on to the
     * partner's config and token, and anyone else to the login options.
     */
    fun invokeAction(page: String) = onPackageResult(page)

    override fun onFailure() {
        unLoading()
    }

    override fun onRetry() {
        onPackageResult(pageName)
    }
}

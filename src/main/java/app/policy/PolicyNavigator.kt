/*
 * Opens policy pages by key through PolicyRouter, whose methods carry ClassBinding activity
 * targets and SourceKey argument keys. The router is built from the given context by
 * IntentProxyFactory on first access, then reused. Each open method passes a fixed page key as url
 * and leaves parameter at its default.
 */
package app.policy

import android.content.Context
import annotations.ClassBinding
import annotations.SourceKey
import app.common.api.IntentProxyFactory
import com.zalvolia.health.app.agreement.PolicyPageActivity
import com.zalvolia.health.app.home.mine.settings.account.DeleteAccountBookActivity
import app.bridge.Y

class PolicyNavigator(private val context: Context) {

    /**
     * Built at most once per navigator, on the first read of router.
     */
    private val routerLazy: Lazy<PolicyRouter> = lazy {
        IntentProxyFactory.createForContext(context, PolicyRouter::class.java)
    }

    val router: PolicyRouter
        get() = routerLazy.value

    fun openCookiesPolicy() {
        router.openPolicyPage("Cookies_Policy")
    }

    fun openPics() {
        router.openPolicyPage("PICS")
    }

    fun openPps() {
        router.openPolicyPage("PPS")
    }

    fun openUserAgreement() {
        router.openPolicyPage("User_Agreement")
    }

    interface PolicyRouter {
        /**
         * Bound to PolicyPageActivity; url is always one of the page keys passed by the open
         * methods.
         */
        @ClassBinding(clazz = PolicyPageActivity::class)
        fun openPolicyPage(
            @SourceKey(key = "url") url: String,
            @SourceKey(key = "parameter") parameter: String = Y.a(3877)
        )

        @ClassBinding(clazz = DeleteAccountBookActivity::class)
        fun openAccountDeletion()
    }
}

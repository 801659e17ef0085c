/*
 * Declares navigation targets through annotations that bind each method to an activity class.
 * openEShop passes its url under the key url, and openVerifyEmail uses request code 273.
 */
package app.tokenlogin

import annotations.ClassBinding
import annotations.ClassRequestRoute
import annotations.SourceKey
import com.zalvolia.health.app.home.mall.web.EShopWebViewActivity
import com.zalvolia.health.app.verify.VerifyEmailActivity

interface TokenLoginNavigator {

    @ClassBinding(clazz = EShopWebViewActivity::class)
    fun openEShop(@SourceKey(key = "url") url: String?)

    @ClassRequestRoute(clazz = VerifyEmailActivity::class, requestCode = 273)
    fun openVerifyEmail()
}

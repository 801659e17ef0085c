/*
 * Declares navigation to PwdSetupActivity and WxBindActivity as annotated methods, each pairing
 * the activity class with its own request code and taking a Bundle marked as extras.
 */
package account.settings

import annotations.ClassRequestRoute
import android.os.Bundle
import annotations.ExtrasMarker
import com.zalvolia.health.app.home.mine.settings.account.wx.WxBindActivity
import com.zalvolia.health.app.home.mine.settings.pwd.PwdSetupActivity

interface AccountRouter {
    @ClassRequestRoute(clazz = PwdSetupActivity::class, requestCode = 273)
    fun openPwdSetup(@ExtrasMarker extras: Bundle)
    @ClassRequestRoute(clazz = WxBindActivity::class, requestCode = 546)
    fun openWxBind(@ExtrasMarker extras: Bundle)
}

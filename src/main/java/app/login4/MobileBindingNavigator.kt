/*
 * A WxLoginCallback that responds to WeChat token success by showing a MobileBindingFragment. The
 * access token, refresh token and openid go into the fragment's arguments bundle.
 */
package app.login4

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zalvolia.health.app.login.mobileBinding.MobileBindingFragment
import app.bridge.Y

class MobileBindingNavigator(
    private val fragmentManager: FragmentManager
) : WxLoginCallback {

    override fun onWxLoginSuccess(
        accessToken: String,
        refreshToken: String,
        openid: String
    ) {
        val argumentKey = Y.a(1162)
        // The fragment is shown with a null tag, so it cannot be looked up by tag later.
        MobileBindingFragment().apply {
            this.arguments = Bundle().apply {
                putString(argumentKey, accessToken)
                putString("refresh_token", refreshToken)
                putString("openid", openid)
            }
        }.show(fragmentManager, null)
    }
}

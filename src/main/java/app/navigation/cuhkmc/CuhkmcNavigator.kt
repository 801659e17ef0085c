package app.navigation.cuhkmc

import annotations.ClassBinding
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.BelreVexActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.web.CUHKMCWebSiteActivity

/**
 * CUHKMC 模块导航器。
 */
interface CuhkmcNavigator {

    /** 打开登录方式选择页 */
    @ClassBinding(clazz = com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity::class)
    fun openLoginOption()

    /** 打开扫码签到页 */
    @ClassBinding(clazz = SignInQrScanActivity::class)
    fun openSignInQrScan()

    /** 打开门诊签到页 */
    @ClassBinding(clazz = BelreVexActivity::class)
    fun openBelreVex()

    /** 打开 CUHKMC 网页 */
    @ClassBinding(clazz = CUHKMCWebSiteActivity::class)
    fun openWebSite()
}

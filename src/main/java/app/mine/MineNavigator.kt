/*
 * Lists the navigation targets of the personal-center screen as an ActivityRouter. Each method
 * carries a @ClassBinding that names the activity class it is tied to. All but two methods take no
 * arguments and map one-to-one to a screen.
 */
package app.mine

import android.content.Intent
import annotations.ClassBinding
import annotations.SourceKey
import app.common.api.IntentProxyFactory
import app.route.ActivityRouter
import com.zalvolia.health.app.agreement.AboutUsActivity
import com.zalvolia.health.app.card.benefits.PointsBenefitsActivity
import com.zalvolia.health.app.challenge.IJoinedChallengeActivity
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity
import com.zalvolia.health.app.home.mine.profile.MyProfileActivity
import com.zalvolia.health.app.home.mine.settings.SettingsActivity
import com.zalvolia.health.app.mgm.MyInvitationCodeActivity
import com.zalvolia.health.app.promoCode.PromoCodeInputActivity
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.app.tier.detail.TierDetailActivity
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity

interface MineNavigator : ActivityRouter {

    /**
     * Unlike the other methods, this one is bound to IntentProxyFactory.ResultMarker rather than a
     * screen, and it takes a block that receives an Intent instead of naming a destination.
     */
    @ClassBinding(clazz = IntentProxyFactory.ResultMarker::class)
    fun openWithResult(block: (Intent) -> Unit)

    @ClassBinding(clazz = MyProfileActivity::class)
    fun openMyProfile()

    @ClassBinding(clazz = SettingsActivity::class)
    fun openSettings()

    @ClassBinding(clazz = MyFriendsActivity::class)
    fun openMyFriends()

    /**
     * The same activity is also the target of SignInRouter.openIntegralDetail.
     */
    @ClassBinding(clazz = IntegralDetailActivity::class)
    fun openIntegralDetail()

    @ClassBinding(clazz = MyCouponActivity::class)
    fun openMyCoupons()

    @ClassBinding(clazz = SwitchDataSourceActivity::class)
    fun openSwitchDataSource()

    /**
     * This is the only method here that hands data to its screen: the source string is annotated
     * with the key "data".
     */
    @ClassBinding(clazz = PointsBenefitsActivity::class)
    fun openPointsBenefits(@SourceKey(key = "data") source: String)

    @ClassBinding(clazz = AboutUsActivity::class)
    fun openAboutUs()

    @ClassBinding(clazz = PromoCodeInputActivity::class)
    fun openPromoCodeInput()

    @ClassBinding(clazz = TierDetailActivity::class)
    fun openTierDetail()

    @ClassBinding(clazz = MyInvitationCodeActivity::class)
    fun openInvitationCode()

    @ClassBinding(clazz = IJoinedChallengeActivity::class)
    fun openJoinedChallenges()
}

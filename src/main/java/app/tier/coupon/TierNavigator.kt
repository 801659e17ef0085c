package app.tier.coupon

import annotations.ExtrasMarker
import annotations.ClassBinding
import annotations.ModeKey
import annotations.PrefKey
import annotations.ResultKey
import annotations.SourceKey
import com.zalvolia.health.app.tier.benefits.MembershipBenefitsActivity
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.app.tier.coupon.detail.CouponDetailActivity
import com.zalvolia.health.app.tier.integral.IntegralDetailActivity
import com.zalvolia.health.app.tier.privilege.MemberPrivilegeActivity
import com.zalvolia.health.app.tier.rule.DoublePointsRuleActivity
import com.zalvolia.health.app.tier.upgrade.TierUpgradeActivity
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import app.bridge.Y

/**
 * Tier 模块导航器。
 */
interface TierNavigator {

    /** 会员权益 */
    @ClassBinding(clazz = MembershipBenefitsActivity::class)
    fun openMembershipBenefits(@ModeKey(key = "id") id: Int,
                               @ModeKey(key = "userLevel") userLevel: Int)

    /** 我的优惠券 */
    @ClassBinding(clazz = MyCouponActivity::class)
    fun openMyCoupon()

    /** 会员特权 */
    @ClassBinding(clazz = MemberPrivilegeActivity::class)
    fun openMemberPrivilege()

    /** 优惠券详情 */
    @ClassBinding(clazz = CouponDetailActivity::class)
    fun openCouponDetail(@SourceKey(key = "id") id: String? = Y.a(2374),
                         @SourceKey(key = "milestone_id") milestoneId: String = Y.a(2374),
                         @PrefKey(key = "preview") preview: Boolean = false,
                         @ExtrasMarker extras: android.os.Bundle = android.os.Bundle())

    /** 阶梯会员升级 */
    @ClassBinding(clazz = TierUpgradeActivity::class)
    fun openTierUpgrade()

    /** 二倍积分说明页 */
    @ClassBinding(clazz = DoublePointsRuleActivity::class)
    fun openDoublePointsRule(@ModeKey(key = "userLevel") userLevel: Int)

    /** 积分明细 */
    @ClassBinding(clazz = IntegralDetailActivity::class)
    fun openIntegralDetail()
}

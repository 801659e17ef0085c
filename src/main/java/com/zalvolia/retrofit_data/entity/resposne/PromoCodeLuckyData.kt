/*
 * Reward record from a promo-code draw. reward_type decides which reward kind the other fields
 * describe.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PromoCodeLuckyData(
    //奖品图片地址
    val attachmentUrl: String,
    //是否生效中
    val effective: Boolean,
    val effectiveDateTime: Long,
    val expiryTime: Long,
    val integral: Int,
    val membershipCouponId: String,
    //优惠券名字
    val reward_coupon_name: String,
    //奖品类型
    val reward_type: Int,
    //奖品数量
    val count: Int
) {
    /**
     * Values reward_type is matched against: 1 for points, 2 for a coupon, 3 for draw chances.
     */
    companion object {
        //积分奖励
        const val REWARD_TYPE_INTEGRAL = 1

        //优惠券奖励
        const val REWARD_TYPE_COUPON = 2

        //抽奖机会
        const val REWARD_TYPE_CHANCES = 3
    }
}

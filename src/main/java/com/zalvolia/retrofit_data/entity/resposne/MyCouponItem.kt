/*
 * Models one coupon entry, where discount and currency may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MyCouponItem(val attachmentUrl: String, val expiryTime: Long, val name: String, val userTime: Long, val id: String,
                        val discount:String?,          // 抵扣金额
                        val unit: String?,            // 货币
                        val isFree: Int,               // 是否免费
                        val effectiveDateTime:Long,  //截至使用时间
                        val countdownReminder: Int, // 是否生效
) {
    /**
     * Not a constructor property, so equals, hashCode, copy and toString ignore it.
     */
    var dateSp: CharSequence? = null

    /**
     * For example, countdownReminder 0 gives true and 2 gives false.
     */
    val isEffective: Boolean
        get() = countdownReminder <= 0
}

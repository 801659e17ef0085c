/*
 * Describes one drawn prize: its coupon, attachment, validity times, prize type and integral
 * value.
 */
package com.zalvolia.retrofit_data.entity.resposne

/**
 * Only the three copywriting fields may be null; they default to null, so constructor calls can
 * leave them out.
 */
data class TurnDrawData(
    val id: Int,
    val effective: Boolean,
    val membershipCouponId: String,
    val couponName: String,
    val attachmentUrl: String,
    val effectiveDateTime: Long,
    val expiryTime: Long,
    val prizeName: String,
    val prizeType: Int,
    val integral: Int,
    val copywriting1: String? = null,
    val copywriting2: String? = null,
    val copywriting3: String? = null,
)

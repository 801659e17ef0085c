/*
 * Wraps coupon entries in a mutable list that callers can edit in place.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MyCouponListResp(val data: MutableList<MyCouponItem>)

/*
 * Wraps a ReceivedCouponData payload in a response that extends BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ReceivedCouponResp(val data: ReceivedCouponData) : BaseResp()

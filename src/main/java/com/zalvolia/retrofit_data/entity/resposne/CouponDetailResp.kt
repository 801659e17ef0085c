/*
 * Response wrapper extending BaseResp with a non-null CouponDetailData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CouponDetailResp(val data: CouponDetailData) : BaseResp()

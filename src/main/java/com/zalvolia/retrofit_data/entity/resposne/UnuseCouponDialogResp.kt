/*
 * Response holding a nullable list of coupon dialog entries on top of BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class UnuseCouponDialogResp(var data:ArrayList<UnuseCouponDialogInfo>?): BaseResp()

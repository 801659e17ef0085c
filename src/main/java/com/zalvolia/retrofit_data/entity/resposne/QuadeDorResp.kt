/*
 * Response wrapper extending BaseResp; its QuadeDorData payload may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QuadeDorResp(val data: QuadeDorData?) : BaseResp()

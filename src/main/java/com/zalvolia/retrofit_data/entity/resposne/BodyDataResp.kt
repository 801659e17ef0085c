/*
 * Response extending BaseResp whose body data may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class BodyDataResp(val data: BodyData?) : BaseResp()

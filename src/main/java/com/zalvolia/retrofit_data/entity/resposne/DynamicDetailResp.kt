/*
 * Response wrapper extending BaseResp; its DynamicDetailData payload may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DynamicDetailResp(val data: DynamicDetailData?) : BaseResp()

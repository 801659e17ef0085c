/*
 * Response wrapper extending BaseResp whose AlvaNoDetailData payload may be null, so callers must
 * null-check it.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AlvaNoDetailResp(
    val data: AlvaNoDetailData?
) : BaseResp()

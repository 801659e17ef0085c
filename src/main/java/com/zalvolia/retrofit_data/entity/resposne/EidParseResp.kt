/*
 * Response wrapper extending BaseResp; its EidParseData payload may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class EidParseResp(val data: EidParseData?) : BaseResp()

/*
 * Response extending BaseResp whose card info data may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CardInfoResp(val data: CardInfoData?) : BaseResp()

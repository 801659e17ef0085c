/*
 * Response extending BaseResp whose card unbind data is declared non-null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CardUnbindResp(val data: CardUnbindData) : BaseResp()

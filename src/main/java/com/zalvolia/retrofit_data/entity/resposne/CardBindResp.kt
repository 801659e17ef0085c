/*
 * Response extending BaseResp whose card bind data is declared non-null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CardBindResp(val data: CardbindData) : BaseResp()

/*
 * Extends BaseResp with a non-null PromoCodeLuckyData payload in its data field.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PromoCodeLuckyResp(
    val data: PromoCodeLuckyData
) : BaseResp()

/*
 * Extends BaseResp with one string payload held in data.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class KeyResp(
    val data: String,
) : BaseResp()

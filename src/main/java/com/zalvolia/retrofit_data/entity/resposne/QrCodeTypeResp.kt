/*
 * Response carrying one data string on top of the shared BaseResp type.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QrCodeTypeResp (
    val data: String
) :BaseResp()

/*
 * Request body with point and cash amounts and a nullable card id.
 */
package com.zalvolia.retrofit_data.entity.request

data class QuadeDorReq(
    val point: Int,
    val cash: Int,
    val cardId: String?
)

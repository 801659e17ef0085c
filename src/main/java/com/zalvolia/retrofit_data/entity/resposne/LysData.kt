/*
 * Response model that holds four string fields, including maskAccNum, and has no logic of its own.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LysData(
    val mapAction: String,
    val mapStatus: String,
    val mapTime: String,
    val maskAccNum: String
)

/*
 * Immutable value holder; maskAccNum is typed Any, so callers must check its type before use.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CardUnbindData(
    val mapAction: String,
    val mapStatus: String,
    val mapTime: String,
    val maskAccNum: Any
)

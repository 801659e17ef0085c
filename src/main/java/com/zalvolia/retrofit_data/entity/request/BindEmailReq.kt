/*
 * Wraps a single required code string as an immutable value compared by content.
 */
package com.zalvolia.retrofit_data.entity.request

data class BindEmailReq (
    val code: String,
        )

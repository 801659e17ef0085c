/*
 * Holds three string fields, JWT, MD and creq, carried inside DsForm.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DsFormData(
    val JWT: String,
    val MD: String,
    val creq: String
)

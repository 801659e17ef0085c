/*
 * Response pairing a url string with its DsFormData form values.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DsForm(
    val data: DsFormData,
    val url: String
)

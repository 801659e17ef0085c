/*
 * Holds one required code string, with data-class equality, copy and toString.
 */
package com.zalvolia.retrofit_data.entity.request

data class QrCodeScanRequest(
    val code: String)

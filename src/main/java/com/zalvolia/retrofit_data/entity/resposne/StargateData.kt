/*
 * Holds one payment transaction result as immutable values, with amount, datetime and codes all
 * kept as strings; returnUrl is the only property declared nullable.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class StargateData(
    val amount: String,
    val authenticationStatus: String,
    val channelType: String,
    val datetime: String,
    val gatewayReferenceId: String,
    val maskedCardNumber: String,
    val paymentMethod: String,
    val paymentMode: String,
    val processorCode: String,
    val redirectUrl: String,
    val responseCode: String,
    val responseDescription: String,
    val returnUrl: String?,
    val transactionCurrency: String,
    val transactionId: String
)

/*
 * Request model that holds only an authCode string, which may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LoginByDaascRequest(val authCode: String?)

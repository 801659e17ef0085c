/*
 * Wraps one nullable otpVerifyRes string, which callers must still pass because it has no default.
 */
package com.zalvolia.retrofit_data.entity.request

data class Ntt3di0PostResultBodyReq(
    val otpVerifyRes: String?
)

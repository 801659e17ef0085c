/*
 * Integer flag constants that tell limited-time offers (1) apart from new items (2).
 */
package com.zalvolia.retrofit_data.entity.resposne

object Flag {
    const val LIMITED_TIME_OFFER = 1
    const val NEW = 2
}

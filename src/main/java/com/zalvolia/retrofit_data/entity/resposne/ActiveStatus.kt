/*
 * Integer status codes, where online is 1 and offline is 4.
 */
package com.zalvolia.retrofit_data.entity.resposne

object ActiveStatus {
    const val ONLINE=1
    const val OFFLINE=4
}

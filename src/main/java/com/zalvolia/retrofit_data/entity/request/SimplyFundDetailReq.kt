/*
 * Wraps a single non-null integer id in a data class.
 */
package com.zalvolia.retrofit_data.entity.request

data class SimplyFundDetailReq(val id: Int)

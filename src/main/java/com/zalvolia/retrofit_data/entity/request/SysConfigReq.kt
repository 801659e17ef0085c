/*
 * Wraps a single integer type value in a data class.
 */
package com.zalvolia.retrofit_data.entity.request

data class SysConfigReq(val type: Int)

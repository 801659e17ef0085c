/*
 * Request body with a single integer field, source.
 */
package com.zalvolia.retrofit_data.entity.request

data class WeldeTorHistoryReq(val source:Int)

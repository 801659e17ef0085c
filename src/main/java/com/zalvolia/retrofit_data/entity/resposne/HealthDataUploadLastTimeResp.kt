/*
 * Response extending BaseResp whose whole payload is a single non-null Long value.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class HealthDataUploadLastTimeResp(
    val data: Long
) : BaseResp()

/*
 * Extends BaseResp with an optional RegisterByDaascDataResp payload that defaults to null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class RegisterByDaascResp(val data: RegisterByDaascDataResp? = null) : BaseResp()

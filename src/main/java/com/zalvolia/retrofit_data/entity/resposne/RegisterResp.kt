/*
 * Extends BaseResp with a required, non-null RegisterData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class RegisterResp(val data: RegisterData) : BaseResp()

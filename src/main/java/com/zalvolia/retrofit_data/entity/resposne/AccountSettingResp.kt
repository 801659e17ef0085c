/*
 * Response wrapping a non-null AccountSettingData payload alongside the BaseResp fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AccountSettingResp(val data:AccountSettingData):BaseResp()

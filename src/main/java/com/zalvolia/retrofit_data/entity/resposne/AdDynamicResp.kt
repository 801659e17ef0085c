/*
 * Response wrapping a non-null DynamicData payload alongside the BaseResp fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AdDynamicResp(val data: DynamicData):BaseResp()

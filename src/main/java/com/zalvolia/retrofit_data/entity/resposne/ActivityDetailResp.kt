/*
 * Response wrapping a non-null DetailData payload alongside the BaseResp fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityDetailResp( val data: DetailData):BaseResp()

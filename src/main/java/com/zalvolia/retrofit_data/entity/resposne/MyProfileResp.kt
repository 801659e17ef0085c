/*
 * Wraps a non-null MyProfileData payload inside the BaseResp response envelope.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MyProfileResp(
    val data: MyProfileData
) : BaseResp()

package com.zalvolia.retrofit_data.entity.request

/**
deviceTokenID:string
设备ID
 */

data class RefreshDeviceTokenReq(
    val deviceTokenID: String)

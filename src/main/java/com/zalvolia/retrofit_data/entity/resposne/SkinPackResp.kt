package com.zalvolia.retrofit_data.entity.resposne

/**
 * 一番赏皮肤包bean
 */
data class SkinPackResp(val data: SkinPackData?):BaseResp()

package com.zalvolia.retrofit_data.entity.resposne

/**
 * 视频专区详情data
 */
data class PriveVelDetailsResp(val data:PriveVelDetailInfo):BaseResp()

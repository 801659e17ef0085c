/*
 * Request body pairing an integer rewardId with an integer themeId.
 */
package com.zalvolia.retrofit_data.entity.request

data class WeldeTorRewardedReq(val rewardId:Int,val themeId:Int)

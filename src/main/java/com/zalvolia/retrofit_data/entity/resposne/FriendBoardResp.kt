package com.zalvolia.retrofit_data.entity.resposne

import com.zalvolia.retrofit_data.entity.data.FriendBoardData

/**
 * The payload is non-null, unlike the nullable data in AlvaNoDetailResp.
 */
data class FriendBoardResp(
    val data: FriendBoardData
) : BaseResp()

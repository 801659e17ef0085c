/*
 * Holds one page of message center entries together with page and item totals.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MessageCenterResp(
        val data:List<MessageCenterInfo>,
        val totalPage:Int,
        val totalCount:Int
):BaseResp()

/*
 * Response holding a non-null list of friend entries on top of BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class UserFriendResp(
    val data: List<UserFriendData>
) : BaseResp()

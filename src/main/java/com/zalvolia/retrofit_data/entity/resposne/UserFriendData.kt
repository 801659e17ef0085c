/*
 * Holds one friend entry: two avatar fields, creation time, mobile, nickname and a numeric uid.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class UserFriendData(
    val avatar: String,
    val avatarUrl: String,
    val createTime: String,
    val mobile: String,
    val nickname: String,
    val uid: Int
)

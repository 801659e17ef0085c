/*
 * Request body with an integer user id and a mobile number.
 */
package com.zalvolia.retrofit_data.entity.request

data class FriendApplyReq(
    val uid: Int,
    val mobile: String
)

/*
 * Profile values held as one immutable record, except receive, which callers can reassign; email
 * is its only nullable field.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MyProfileData(
    val id: String,
    val uid: String,
    val nickname: String,
    val avatar: Int,
    val gender: Int,
    val birthday: String,
    val mobile: String,
    val areaCode: String,
    val email: String?,
    val level: Int,
    val integral: Int,
    val couponNumber: Int,
    val completedCount: Int,
    var receive: Boolean
)

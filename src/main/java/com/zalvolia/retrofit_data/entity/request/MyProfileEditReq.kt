package com.zalvolia.retrofit_data.entity.request

/**
birthday:string
生日
avatar:int
头像
gender:int
性别
id:string
id
nickname:string
昵称
 */

data class MyProfileEditReq(
    val birthday: String? = null,
    val avatar: Int? = null,
    val gender: Int? = null,
    val id: String,
    val nickname: String? = null,)

/*
 * Carries one user's profile and activity fields, plus a menu list that can be assigned later.
 */
package com.zalvolia.retrofit_data.entity.data

data class MineInfo(
    val avatar: String,
    val badges: Int,
    val bookmarked: Int,
    val createTime: Any,
    val followed: Int,
    val following: Int,
    val gender: Int,
    val id: Int,
    val level: Int,
    val nickname: String,
    val sportCalories: Int,
    val sportDays: Int,
    val uid: Int,
    val updateTime: Long,
    val weight: Double,
    val mobile: String
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var menu = emptyList<Menu>()
}

/*
 * Immutable response model for one detail record, holding text, timing and counter fields, a
 * milestone list and a friend ranking. friendRank is the only nullable field, so callers must
 * handle its absence.
 */
package com.zalvolia.retrofit_data.entity.resposne

import java.io.Serializable

/**
 * Java serialization of an instance also serializes its MileStoneVo and FriendRank values, so it
 * fails unless those types are serializable too.
 */
data class DetailData(
    val content: String,
    val coverImage: Int,
    val createTime: Int,
    val days: Int,
    val description: String,
    val endTime: Int,
    val hits: Int,
    val id: Int,
    val isJoinName: String,
    val listOrder: Int,
    val mileStoneVo: List<MileStoneVo>,
    val friendRank: FriendRank?,
    val rewardNumber: Int,
    val ruledescription: String,
    val startTime: Int,
    val status: Int,
    val target: Int,
    val thumb: String,
    val title: String,
    val type: String,
    val updateTime: Int,
    val isJoinStatus:String
): Serializable

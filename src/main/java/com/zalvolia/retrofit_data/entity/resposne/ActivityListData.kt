/*
 * Holds one activity entry; ActivityListResp carries a page of these as a nullable list.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityListData(
    val id: Int,
    val title: String,
    val description: String,
    val remainDays: Int,
    val coverImageLocation: String,
    val status: Int,
    val type: String,
)

/*
 * Holds one item's id, name, two URLs, view count and creation time.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PriveVelDetailInfo(
    val id: String,
    val name: String,
    val thumbnailUrl: String,
    val videoUrl: String,
    val view: Int,
    val creationTime: String
)

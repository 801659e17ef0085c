/*
 * Describes one shop item with per-tier prices as strings, titles in three languages, an image and
 * creation and update times.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class EshopInfo(
    val bronzePrice: String,
    val createTime: Int,
    val goldPrice: String,
    val id: Int,
    val image: Image,
    val imageId: Int,
    val originalPrice: String,
    val silverPrice: String,
    val status: Int,
    val titleEn: String,
    val titleZhcn: String,
    val titleZhhk: String,
    val updateTime: Int
)

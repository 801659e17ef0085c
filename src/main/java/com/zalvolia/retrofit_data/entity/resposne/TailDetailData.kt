/*
 * Holds one detail entry's display text, image and links; internalLink, jumpType and type are
 * integer codes, while externalLink is a string.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class TailDetailData(
    val buttonName: String,
    val content: String,
    val description: String,
    val externalLink: String,
    val id: Int,
    val image: String,
    val internalLink: Int,
    val jumpType: Int,
    val subtitle: String,
    val title: String,
    val type: Int,
    val whetherHangSeng: Int
)

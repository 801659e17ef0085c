/*
 * Read-only redirect fields that SCDetailMission holds as an optional redirectInfo.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SCDetailRedirectInfo(
    val redirectPage: Int,
    val displayedId: String,
    val redirectType: Int,
    val linkType: Int,
    val webSit: String,
)

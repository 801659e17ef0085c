/*
 * List entry data with dates, collected card count and status.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SCListData(
    val themeImage: String,
    val endDate: Long,
    val campaignDetail: String,
    val collectedCards: Int,
    val name: String,
    val linkType: Int,
    val id: Int,
    val startDate: Long,
    val status: Int
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it starts false.
     */
    var selected: Boolean = false
}

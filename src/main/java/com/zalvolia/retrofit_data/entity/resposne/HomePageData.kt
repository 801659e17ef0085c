/*
 * Groups the user level and eid with activity detail and article lists.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class HomePageData(
    val userLevel: Int,
    val eid: String,
    val activity: List<DetailData>,
    val article: List<ArticleListItem>
)

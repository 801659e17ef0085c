/*
 * Pairs a topic name with its string id; ArticleAllTopicResp lists these.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleAllTopicItem(
    val name: String,
    val id: String,
)

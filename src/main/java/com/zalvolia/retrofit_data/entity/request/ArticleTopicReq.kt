/*
 * Wraps a list of CommitTopicItem values, and an empty list is accepted.
 */
package com.zalvolia.retrofit_data.entity.request

data class ArticleTopicReq (
    val list: List<CommitTopicItem>
)

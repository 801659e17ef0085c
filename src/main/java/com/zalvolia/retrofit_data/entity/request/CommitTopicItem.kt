/*
 * One item with its list order and id, both kept as strings.
 */
package com.zalvolia.retrofit_data.entity.request

data class CommitTopicItem(
    val listorder: String,
    val id: String
)

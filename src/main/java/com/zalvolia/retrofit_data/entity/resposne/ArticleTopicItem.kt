/*
 * Holds one topic record: uid, id, listorder, topic and topicEnName.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleTopicItem(
    val uid: String,
    val listorder: Int,
    val topic: String,
    val id: String,
    val topicEnName: String
)

/*
 * Describes one article; ArticleListData and ArticleSearchResp both hold lists of it.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleListItem(
    val id: String,
    val inputtime: Long,
    val thumb: String,
    val title: String,
    val topic: String,
    val type: Int,
    val level: String,
    val content: String,
    val topicEnName: String
) {
    /**
     * These three are declared in the body, so equals, hashCode and copy ignore them and copies
     * start empty.
     */
    var date = ""
    var titleSp: CharSequence = ""
    var contentSp: CharSequence = ""
}

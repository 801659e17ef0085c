/*
 * An article or video record with content, author, hit count and tags; updateTime is untyped, and
 * videoDescription is the only nullable field.
 */
package com.zalvolia.retrofit_data.entity.data

data class ArticleInfo(
    val content: String,
    val level: String,
    val createTime: Long,
    val description: String,
    val hits: Int,

    val id: Int,
    val tags: String,

    val title: String,
    val updateTime: Any,
    val thumbLocation: String,
    val thumbId: String,

    val author: String,
    val avatar: String,
    var isCollect: String = "",
    val type: Int,

    val videoId: String,

    val videoDescription: String?
){
    /**
     * These are the values for isCollect, which is a var so it can be toggled in place; its
     * default of empty matches neither value.
     */
    companion object{
        /**
         * 已收藏
         */
        const val COLLECTED = "1"

         /**
         * 未收藏
         */
        const val NOT_COLLECT = "2"
    }
}

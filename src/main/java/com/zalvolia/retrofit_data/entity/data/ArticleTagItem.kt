package com.zalvolia.retrofit_data.entity.data

/**
 * describe： 文章的tag
 */
data class ArticleTagItem(val id: Int, val uid: Int, var tag: String)

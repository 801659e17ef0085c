/*
 * Holds a count and collect flag per article; createTime and id are untyped.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CollectionCountData(val articleId: Int, val counts: Int, val createTime: Any, val id: Any, val isCollect: Boolean, val uid: Int)

/*
 * Bundles a userLevel integer with the ArticleListItem list that ArticleListResp returns.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleListData(val userLevel: Int, val articles: List<ArticleListItem>)

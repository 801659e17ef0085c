/*
 * Holds a nullable ArticleListItem list and totalPage, with no totalCount, unlike ArticleListResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleSearchResp(val data: List<ArticleListItem>?, val totalPage: Int) : BaseResp()

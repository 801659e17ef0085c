/*
 * Wraps ArticleListData with totalCount and totalPage for paging, extending BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleListResp(val data: ArticleListData, val totalCount: Int, val totalPage: Int) :
    BaseResp()

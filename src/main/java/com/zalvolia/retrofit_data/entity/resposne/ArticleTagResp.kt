/*
 * Wraps a nullable ArticleTagItem list from the data package on top of BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

import com.zalvolia.retrofit_data.entity.data.ArticleTagItem

data class ArticleTagResp(val data: List<ArticleTagItem>?) : BaseResp()

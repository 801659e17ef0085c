/*
 * Response whose ArticleInfo payload is nullable, so callers must handle a missing article.
 */
package com.zalvolia.retrofit_data.entity.resposne

import com.zalvolia.retrofit_data.entity.data.ArticleInfo

data class ArticleDetailResp(val data: ArticleInfo?): BaseResp()

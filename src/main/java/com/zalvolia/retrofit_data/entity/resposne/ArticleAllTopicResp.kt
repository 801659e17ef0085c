/*
 * Wraps a non-null list of ArticleAllTopicItem entries on top of BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleAllTopicResp(
    val data: List<ArticleAllTopicItem>
) : BaseResp()

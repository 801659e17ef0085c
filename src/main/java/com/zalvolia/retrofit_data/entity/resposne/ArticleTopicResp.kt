/*
 * Wraps a list of ArticleTopicItem records with the inherited code and message.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ArticleTopicResp(
    val data: List<ArticleTopicItem>
): BaseResp()

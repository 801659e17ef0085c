/*
 * Moves a tapped topic from the fragment's unselected list to its selected list, then refreshes
 * both adapters.
 */
package com.zalvolia.health.app.article.topic

import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem
import app.handler.TopicAdapter

class TopicSelectHandler(val fragment: TopicEditorFragment) :
    (Int, ArticleAllTopicItem, TopicAdapter) -> Unit {

    override fun invoke(position: Int, item: ArticleAllTopicItem, adapter: TopicAdapter) {
        fragment.selectedList.add(item)
        fragment.unSelectedList.remove(item)
        adapter.notifyDataSetChanged()
        // The item was appended, so it sits at index size - 1. With 3 selected topics after the
        // add, the insert is reported at index 2.
        fragment.selectedAdapter
            .notifyItemRangeInserted(fragment.selectedList.size - 1, 1)
    }
}

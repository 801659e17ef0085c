/*
 * Moves a tapped topic from the selected list back to the unselected list and refreshes both
 * adapters.
 */
package com.zalvolia.health.app.article.topic

import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem
import app.handler.TopicAdapter

class TopicUnselectHandler(val fragment: TopicEditorFragment) :
    (Int, ArticleAllTopicItem, TopicAdapter) -> Unit {

    override fun invoke(position: Int, item: ArticleAllTopicItem, adapter: TopicAdapter) {
        // The topic at position 0 cannot be unselected, so it always stays in the selected list.
        if (position > 0) {
            fragment.selectedList.remove(item)
            fragment.unSelectedList.add(item)
            adapter.notifyDataSetChanged()
            // Appended to the end, so the new row is at unSelectedList.size - 1.
            fragment.unSelectedAdapter
                .notifyItemRangeInserted(fragment.unSelectedList.size - 1, 1)
        }
    }
}

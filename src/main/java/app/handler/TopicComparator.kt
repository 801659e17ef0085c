/*
 * Orders topics by ascending listorder through compareValues.
 */
package app.handler

import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicItem
import java.util.Comparator

class TopicComparator<T> : Comparator<ArticleTopicItem> {
    override fun compare(o1: ArticleTopicItem, o2: ArticleTopicItem) =
            compareValues(o1.listorder, o2.listorder)

}

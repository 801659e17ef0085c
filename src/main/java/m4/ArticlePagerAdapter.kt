package m4

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.bridge.Y
import com.zalvolia.health.app.article.list.ArticleListFragment
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicItem

/**
 * One ArticleListFragment per topic. The list is the caller's own and read at each call.
 * Item ids start at refreshTime, so setting a new refreshTime before notifyDataSetChanged
 * replaces every page with a fresh fragment.
 */
class ArticlePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val topics: List<ArticleTopicItem>
) : FragmentStateAdapter(fm, lifecycle) {

    var refreshTime = System.currentTimeMillis()

    override fun getItemCount(): Int = topics.size

    override fun createFragment(position: Int): Fragment {
        val topic = topics[position]
        return ArticleListFragment().apply {
            arguments = Bundle().apply {
                // The keys the fragment reads: the topic sent with the list request, and the
                // English name used for tracking.
                putString(Y.a(1853), topic.topic)
                putString(Y.a(1905), topic.topicEnName)
            }
        }
    }

    override fun getItemId(position: Int): Long = refreshTime + position

    override fun containsItem(itemId: Long): Boolean =
        itemId - refreshTime in 0 until topics.size
}

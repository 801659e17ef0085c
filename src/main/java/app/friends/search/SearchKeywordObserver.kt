/*
 * Reacts to a new keyword by resetting the presenter's state view. An empty or null keyword hides
 * it and turns off loading; any other keyword shows it, loading and unselected, titled with the
 * keyword.
 */
package app.friends.search

import com.zalvolia.health.app.friends.search.SearchFriendActivity
import com.zalvolia.health.tools.LifecycleData

class SearchKeywordObserver(val activity: SearchFriendActivity): (LifecycleData<*>, LifecycleData<*>) -> Unit {
    override fun invoke(p1: LifecycleData<*>, p2: LifecycleData<*>) {
        // A null value counts as an empty keyword; a non-String value fails the cast and throws.
        val keyword = (p1.value ?: "") as String
        val presenter = activity.presenter
        if (keyword == "") {
            presenter.state.view.run {
                setLoading(false)
                setSelected(false)
                setVisible(false)
            }
        } else {
            presenter.state.view.run {
                setVisible(true)
                setLoading(true)
                setSelected(false)

                // The entry's title is the raw keyword; no friend matching it shows the empty panel.
                setTitle(keyword)
                setSelected(count == 0)
            }
        }


    }

}

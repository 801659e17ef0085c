package listeners

import android.view.View
import com.zalvolia.health.R
import com.zalvolia.health.app.friends.search.SearchFriendActivity
import com.zalvolia.health.basic.views.SearchView

/**
 * The two buttons of the friend search bar: 1 is cancel (closes the page), 0 is delete (clears
 * the keyword).
 */
class SearchClickListener(private val activity: SearchFriendActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 1) {
            activity.finish()
        } else {
            (activity.getCachedView(R.id.searchView) as SearchView).setText("")
        }
    }
}

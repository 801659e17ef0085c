package app.listeners

import android.view.View
import app.activity.list.LoadMoreActivityAdapter

/**
 * Click on the last row of the hot challenges list: opens the past challenges.
 */
class LoadMoreClickDispatcher(private val adapter: LoadMoreActivityAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.presenter.openPastedChallenge()
    }
}

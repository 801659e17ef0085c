/*
 * Loads friend rankings and hands the user's own entry and the friend list to the view. An error
 * callback hides loading and shows an error.
 */
package app.ranking2

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.friend.FriendBoardResult
import app.mvp.MvpComponent

class RankingPresenter(private val host: MvpComponent<RankingView, RankingApi, RankingRouter>) {
    fun loadRankings() {
        host.view.onLoading()
        val listeners = ChangeListeners<FriendBoardResult>()

        // The user's own entry is shown before the list.
        listeners.setValueCallback { _, data ->
            host.view.unLoading()
            // selfBoard and friendUiBoardVoList are read with no null check.
            host.view.showMyRanking(data.selfBoard)
            host.view.showRankings(data.friendUiBoardVoList)
        }

        // Loading is hidden before the error shows, as in the value path.
        listeners.setEventCallback { _, _ ->
                host.view.unLoading();
                host.view.showError();
        }
        val callbackAdapter = ResultCallbackAdapter(listeners)
        host.api.fetchRankings(callbackAdapter)
    }
}

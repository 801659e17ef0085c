/*
 * Loads friends through an MVP component. In loadList and loadItems, callbacks are set on a
 * ChangeListeners, which is wrapped in ResultCallbackAdapter and passed to the model; loadList
 * also shows and clears a loading state.
 */
package friends.list

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.friend2.FriendBean
import app.friends.FriendsDataSource
import app.friends.FriendsRouter
import app.friends.FriendsView
import app.mvp.MvpComponent

class FriendsListPresenter(val view: MvpComponent<FriendsView, FriendsDataSource, FriendsRouter>) {

  fun loadList() {
    view.view.onLoading();
    val changes = ChangeListeners<List<FriendBean>>()
    changes.setValueCallback { _, value ->
      view.view.unLoading()
      // An empty result is shown as an error, not as an empty list.
      if (value.isEmpty()) {
        view.view.showError()
      } else {
        view.view.showNewFriends(value)
      }
    }
    // Any event callback counts as a failure, and loading is cleared before the error shows.
    changes.setEventCallback { _, _ ->
      view.view.unLoading()
      view.view.showError()
    }
    view.model.loadNewFriends(ResultCallbackAdapter(changes))
  }

  fun loadItems() {
    // No event callback is set here, so a failure causes no view update.
    view.model.loadFriends(ResultCallbackAdapter(ChangeListeners<List<FriendBean>>().also {
      it.setValueCallback { _, value ->
        view.view.showFriends(value)
      }
    }))
  }
}

/*
 * Display contract for a loadable item list covering loading, content, empty-state and refresh.
 */
package app.health.list

import app.friend2.FriendBean

interface ItemView {
     fun isLoaded(): Boolean
     fun onLoading()
     fun unLoading()
     fun showItems(items: List<FriendBean>)
     fun hideContent()
     fun showContent()
     fun hideEmpty()
     fun showEmpty()
     fun refresh()
}

/*
 * Display operations the list presenter calls for loading, content, empty, end and error states.
 */
package activity.list

import app.challenge2.ChallengeInfo

interface ActivityListView {
    fun showLoadError()

    fun showListEnd()

    fun showNoMore()

    fun loading()

    fun showContent()

    fun showList(list: List<ChallengeInfo>)

    fun showEmpty()

    fun unloading()
}

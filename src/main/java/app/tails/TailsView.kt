package app.tails

import tail.TailItem

/**
 * TailsPresenter calls noTails both for empty data and from its event callback.
 */
interface TailsView {
    fun noTails()
    fun bindTails(list: List<TailItem>)
}

/*
 * View callbacks for showing a tail list or the empty state.
 */
package app.tails

import app.tail.TailOf711

interface TailsView {
    fun noTails()
    fun bindTails(list: List<TailOf711>)
}

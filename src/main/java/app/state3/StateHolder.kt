/*
 * Keeps two enable flags, an item list, a default ItemState and a dirty marker. combine ORs each
 * stored flag with its force argument; it takes forceB first but passes the A result to StateFlags
 * first.
 */
package app.state3

import app.flags.StateFlags
import app.items.ItemState

class StateHolder(
    val enabledA: Boolean,
    val enabledB: Boolean
) {

    val items = ArrayList<ItemState>()
    val defaultState: ItemState = ItemState(ItemState.DEFAULT, true)

    var dirty = false

    fun combine(forceB: Boolean, forceA: Boolean): StateFlags {
        return StateFlags(
            enabledA || forceA,
            enabledB || forceB
        )
    }

}

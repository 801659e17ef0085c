package app.events

import app.friend.FriendBoardItem
import com.zalvolia.health.tools.EventCenter

/**
 * Event combining a list of [FriendBoardItem] with the current user's own entry.
 *
 * Equality is based on both wrapped fields.
 *
 * @param items the leaderboard entries
 * @param self the current user's own entry
 */
data class ItemsWithSelfEvent(
    val items: List<FriendBoardItem>?,
    val self: FriendBoardItem?
) : EventCenter.Event.Base()

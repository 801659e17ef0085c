/*
 * Sorts leaderboard rows by actualTotalSteps from highest to lowest, casting each element to
 * FriendUiBoardVo.
 */
package app.challenge

import app.friend.FriendUiBoardVo
import java.util.Comparator

class ActivityDetailFlagComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as FriendUiBoardVo
        o2 as FriendUiBoardVo
        // Arguments are swapped for descending order; compareValues counts null as smallest, so
        // rows with null steps go last.
        return compareValues(o2.actualTotalSteps, o1.actualTotalSteps)
    }
}

package app.events

/**
 * A single milestone in a challenge's progression, wrapped by [MilestoneData].
 *
 * @param index the position of this milestone
 * @param steps the number of steps required to reach this milestone
 * @param isFirst whether this is the first milestone in the series
 * @param isLast whether this is the last milestone in the series
 * @param isOver whether the user has already reached this milestone
 * @param canReceive whether the user can receive the reward for this milestone
 */
data class MilestoneStep(
    val index: Int,
    val steps: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    var isOver: Boolean,
    val canReceive: Boolean
)

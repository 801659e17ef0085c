package app.events

import com.zalvolia.health.tools.EventCenter

/**
 * Event that carries the milestone progression of a challenge.
 *
 * @param type the challenge type identifier
 * @param myStep the user's current step count
 * @param milestoneList the list of milestones and their status
 */
data class MilestoneData(
    val type: String,
    val myStep: Int,
    val milestoneList: List<MilestoneStep>?
) : EventCenter.Event.Base() {
    val milestones: List<MilestoneStep> get() = milestoneList ?: emptyList()
}

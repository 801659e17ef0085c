/*
 * Holds the content of one challenge screen as plain mutable fields. Each section is a nullable
 * event object, alongside step count, total reward and an ended flag. Callers can read or replace
 * any field at any time.
 */
package app.state2

import app.events.ActionEvent
import app.events.ButtonClickEvent
import app.events.FlagEvent
import app.events.ItemsWithSelfEvent
import app.events.MilestoneData
import app.events.ObjectEvent
import app.events.TextEvent
import app.events.TitleEvent

/**
 * 视图状态实体类
 */
class ViewState {
    /**
     * A new instance has every field null, both counters zero and isEnded false.
     */
    var milestones: MilestoneData? = null
    var friendRanking: ItemsWithSelfEvent? = null
    var activityDetail: TextEvent? = null
    var ruleDescription: TitleEvent? = null
    var challengeInfo: ObjectEvent? = null
    var joinAction: ActionEvent? = null
    var joinButtonUpdate: ButtonClickEvent? = null
    /**
     * Null means no loading flag has been set yet, apart from any FlagEvent value.
     */
    var loadingState: FlagEvent? = null
    /**
     * Plain counters with no range checks; zero is also the value before any update.
     */
    var stepCount: Int = 0
    var totalReward: Int = 0
    var isEnded: Boolean = false
}

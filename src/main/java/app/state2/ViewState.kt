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
     * A new instance has every field null, both counters zero and isReady false.
     */
    var settings: MilestoneData? = null
    var session: ItemsWithSelfEvent? = null
    var network: TextEvent? = null
    var storage: TitleEvent? = null
    var dataSource: ObjectEvent? = null
    var tracker: ActionEvent? = null
    var sync: ButtonClickEvent? = null
    var prefs: FlagEvent? = null
    var retryCount: Int = 0
    var pageIndex: Int = 0
    var isReady: Boolean = false
}

package app.weldetor

import android.content.Intent
import android.view.View

/**
 * Mission list whose items of type above 50 (see isOverLimit) are bound by the subclass instead of
 * the standard mission row.
 */
abstract class ExtendedMissionListAdapter(resultCallback: (Int, Intent) -> Unit) :
    MissionListAdapter(resultCallback) {

    abstract fun bindExtendedItem(view: View, type: Int, item: LuckyCountItem)
}

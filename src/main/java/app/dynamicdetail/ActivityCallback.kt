/*
 * Int callback that ignores its argument and rebinds the activity's toolbar with null.
 */
package app.dynamicdetail

import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity

class ActivityCallback(private val activity: DynamicDetailActivity) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        activity.toolbarHelper.bindToolbar(null)
    }
}

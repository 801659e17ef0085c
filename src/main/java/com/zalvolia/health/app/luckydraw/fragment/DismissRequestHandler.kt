/*
 * On any dialog dismissal, this ignores which dialog it was and dispatches a WHAT_NEED_GET_DATA
 * message through the given activity.
 */
package com.zalvolia.health.app.luckydraw.fragment

import android.os.Message
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseDialogFragment

class DismissRequestHandler(val activity: BaseActivity) : (BaseDialogFragment) -> Unit {
    override fun invoke(p1: BaseDialogFragment) {
        activity.dispatchMessage(Message.obtain(null, LuckyCountFragment.WHAT_NEED_GET_DATA))
    }

}

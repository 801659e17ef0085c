package app.dashboard.animation

import android.content.Context
import android.view.View
import app.dialog.listeners.PopupWindowHelper
import com.hangseng.gbawellness.R

/**
 * First-launch guide popup over the today-steps card: shows the guide text with its OK button
 * (popup_dashboard_guide) anchored to the card.
 */
class StepsAnimator(context: Context, width: Int, height: Int) : PopupWindowHelper(context, width, height) {

    fun start(anchor: View, setupPopupWindow: (PopupWindowHelper) -> Unit) {
        inflateContent(R.layout.popup_dashboard_guide) { }
        show(anchor, setupPopupWindow)
    }
}

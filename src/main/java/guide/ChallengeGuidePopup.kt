package guide

import android.content.Context
import app.dialog.listeners.PopupWindowHelper
import com.hangseng.gbawellness.R

/**
 * Second step of the dashboard's first-launch guide: the popup over the daily challenge card,
 * with its OK button (popup_dashboard_challenge_guide).
 */
class ChallengeGuidePopup(context: Context, width: Int, height: Int) : PopupWindowHelper(context, width, height) {

    init {
        inflateContent(R.layout.popup_dashboard_challenge_guide) { }
    }
}

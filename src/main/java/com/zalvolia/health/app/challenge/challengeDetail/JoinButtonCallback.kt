/*
 * Passes the one-click join button to the event's onClick action so the event decides how to set
 * it up.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import android.widget.Button
import com.zalvolia.health.R
import app.events.ButtonClickEvent

class JoinButtonCallback(private val activity: ChallengeDetailActivity) : (ButtonClickEvent) -> Unit {
    override fun invoke(event: ButtonClickEvent) {
        // onClick may be null, in which case the button is left untouched.
        val action = event.onClick
        //把一键加入按钮交给回调处理
        activity.findViewById<Button>(R.id.btnOneClickJoin)
            .let { b ->
                action?.invoke(b)
            }
    }
}

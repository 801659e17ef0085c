/*
 * Binds the one-click join button's click to a dispatcher for the captured action event.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import android.widget.Button
import com.zalvolia.health.R
import app.events.ActionEvent
import click.setOnClick
import app.listeners.ClickDispatcher

class JoinButtonBinder(private val activity: ChallengeDetailActivity,
                       private val info: ActionEvent) : (ActionEvent) -> Unit {
    /**
     * Uses info from the constructor; the o argument is not read.
     */
    override fun invoke(o: ActionEvent) {
        //加入按钮
        activity.findViewById<Button>(R.id.btnOneClickJoin)
            .setOnClick(ClickDispatcher(info))
    }
}

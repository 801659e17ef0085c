/*
 * Handles an option choice: the number is truncated to Int and stored as the current question's
 * selection (skipped when there is no current question), then the back button is enabled and its
 * click bound to a ClickDispatcher for the activity.
 */
package com.zalvolia.health.app.challenge.answer

import android.widget.Button
import com.zalvolia.health.R
import click.setOnClick
import app.listeners.ClickDispatcher

class AnswerSelectionHandler(private val activity: AnswerChallengeActivity) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        //处理答题逻辑
        activity.questionState.currentQuestion?.selected = p1.toInt()
        activity.findViewById<Button>(R.id.btnBack).let { button ->
            button.isEnabled = true
            //分发点击监听
            button.setOnClick(
                ClickDispatcher(activity)
            )
        }
    }
}

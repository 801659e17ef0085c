/*
 * Runs once the option adapter is ready: it enables the back button and binds its click to a
 * dispatcher that holds both the adapter and the activity.
 */
package com.zalvolia.health.app.challenge.answer

import app.quiz.ui.QuestionOptionAdapter
import android.widget.Button
import app.article.list.ClickDispatcher as AnswerClickDispatcher
import com.zalvolia.health.R
import click.setOnClick

class ChallengeLoadedHandler(private val activity: AnswerChallengeActivity) : (QuestionOptionAdapter) -> Unit {
    /**
     * The button stays disabled until this runs, so it cannot be clicked before an adapter exists.
     */
    override fun invoke(d: QuestionOptionAdapter) {
        //处理答题功能
        activity.findViewById<Button>(R.id.btnBack).let { button ->
            button.isEnabled = true
            //分发点击监听
            button.setOnClick(
                AnswerClickDispatcher(d, activity)
            )

        }
    }
}

/*
 * Stores loaded challenge data on the detail activity, then runs the no-argument callback carried
 * in the Message.
 */
package com.zalvolia.health.app.challenge.answer

import android.os.Message
import quiz.QuestionOfChallenge

class DataCallbackHandler(private val activity: AnswerChallengeDetailActivity,
                          private val message: Message) : (QuestionOfChallenge) -> Unit {
    override fun invoke(data: QuestionOfChallenge) {
        // Stored first so the callback already sees the new data; message.obj must be a () -> Unit
        // or the cast throws.
        activity.questionData = data
        //回调
        val callback = message.obj as () -> Unit
        callback.invoke()
    }
}

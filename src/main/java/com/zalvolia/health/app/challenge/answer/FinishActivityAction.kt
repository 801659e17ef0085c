/*
 * Closes the detail activity with its exit transition when invoked.
 */
package com.zalvolia.health.app.challenge.answer

class FinishActivityAction(private val activity: AnswerChallengeDetailActivity) : () -> Unit {
    override fun invoke() {
        //完成
        activity.finishAfterTransition()
    }
}

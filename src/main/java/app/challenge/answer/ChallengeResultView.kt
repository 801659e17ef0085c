/*
 * Callbacks a challenge result screen implements: loading states, showing a challenge, its detail
 * and its answer result, and showing or dismissing an error dialog.
 */
package app.challenge.answer

import app.network.ApiException
import quiz.QuestionOfChallenge

interface ChallengeResultView {

    fun onLoading()

    fun showLoadingComplete()

    fun unLoading()

    fun showChallenge(question: QuestionOfChallenge)

    fun showChallengeDetail(question: QuestionOfChallenge)

    fun showErrorDialog(exception: ApiException)

    fun dismissDialog()

    fun showAnswerResult(question: QuestionOfChallenge)
}

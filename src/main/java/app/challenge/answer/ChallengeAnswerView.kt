/*
 * Callbacks a screen implements to show and hide loading, report an API error and register a retry
 * action.
 */
package app.challenge.answer

import app.network.ApiException

interface ChallengeAnswerView {

    fun onLoading()

    fun showError(error: ApiException)

    fun unLoading()

    fun setOnRetry(callback: (() -> Unit)?)
}

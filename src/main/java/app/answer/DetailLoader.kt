/*
 * Loads one challenge through the model and turns the outcome into view updates. The loading
 * indicator is shown before the request and cleared on either outcome. A success shows a screen
 * chosen by the returned status, and a failure shows an error dialog and then navigates.
 */
package app.answer

import app.challenge.answer.ChallengeAnswerApi
import app.challenge.answer.ChallengeNavigator
import app.challenge.answer.ChallengeResultView
import quiz.QuestionOfChallenge
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent

class DetailLoader(val store: MvpComponent<ChallengeResultView, ChallengeAnswerApi, ChallengeNavigator>) {
    fun loadDetail(id: Int, block: ((QuestionOfChallenge) -> Unit)?) {
        store.view.onLoading()
        val listeners = ChangeListeners<QuestionOfChallenge>()
        listeners.setValueCallback { p1, p2 ->
            store.view.unLoading()
            store.view.showAnswerResult(p2)
            // Status 1 only dismisses the dialog, and 3 only shows completion. Any other value
            // picks the challenge or detail view by canChallenge, and only this case runs block.
            when (p2.status) {
                1 -> {
                    store.view.dismissDialog()
                }
                3 -> {
                    store.view.showLoadingComplete()
                }
                else -> {
                    if (p2.canChallenge) {
                        store.view.showChallenge(p2)
                    } else {
                        store.view.showChallengeDetail(p2)
                    }
                    block?.invoke(p2)
                }
            }
        }
        listeners.setEventCallback { p1, p2 ->
            store.view.unLoading()
            store.view.showErrorDialog(p2)
            store.navigator?.navigate()
        }
        store.model.loadChallenge(id, ResultCallbackAdapter(listeners))
    }
}

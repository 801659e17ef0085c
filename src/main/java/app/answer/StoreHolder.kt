/*
 * Holds the answer-screen MvpComponent from which OnResultAction and OnErrorAction reach view and
 * navigator.
 */
package app.answer

import app.challenge.answer.ChallengeAnswerApi
import app.challenge.answer.ChallengeAnswerView
import app.challenge.answer.ChallengeNavigator
import app.mvp.MvpComponent

class StoreHolder(val store: MvpComponent<ChallengeAnswerView, ChallengeAnswerApi, ChallengeNavigator>)

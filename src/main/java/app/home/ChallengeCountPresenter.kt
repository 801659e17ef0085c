/*
 * Holds the challenge-count MVP component the callbacks use to reach the view.
 */
package app.home

import app.mvp.MvpComponent

class ChallengeCountPresenter(val mvp: MvpComponent<ChallengeCountView, ChallengeCountService, Void>){

}

/*
 * A zero-argument function object that keeps a ranking row and its parent view; invoking it chains
 * calls to build an options value, gets an object from the parent view's context, then throws
 * NullPointerException.
 */
package com.zalvolia.health.basic.views

import b4.f_2
import ne.a_2
import s3.w_2

class RankingLambda(
    val rankingView: WalkingRankingView.RankingView, val walkingRankingView: WalkingRankingView
) : () -> Any? {
    override fun invoke(): Any? {
        val option2 = f_2.G(w_2(50))
        val t = option2.t(100, 100)
        val f = t.f()
        val requestOptions3 = f as f_2
        val glideRequestManager = a_2.u(walkingRankingView.context)
        throw NullPointerException()
    }

}

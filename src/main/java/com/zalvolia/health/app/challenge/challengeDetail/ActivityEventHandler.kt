/*
 * Applies one ViewState event to the challenge detail screen. Each part that is present (info,
 * join action, one-click join update, loading flag) goes to its own binder or handler, in that
 * order. A part runs only while its pending flag is set, and the flag is cleared first, so a state
 * delivered again does not rebind views or repeat actions.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import com.zalvolia.health.tools.EventCenter
import app.state2.ViewState

class ActivityEventHandler(private val activity: ChallengeDetailActivity) : (EventCenter.Event<ViewState>) -> Unit {
    override fun invoke(event: EventCenter.Event<ViewState>) {
        //获取数据
        val state = event.payload as ViewState
        /*相关组件，挑战详情信息*/
        state.challengeInfo?.let {
            val binder = ActivityInfoBinder(activity, it)
            // Clearing before invoking means a part runs at most once even if the handler is
            // re-entered.
            if (it.pending) {
                it.pending = false
                binder.invoke(it)
            }
        }
        /*相关组件，加入按钮*/
        state.joinAction?.let {
            val binder = JoinButtonBinder(activity, it)
            if (it.pending) {
                it.pending = false
                binder.invoke(it)
            }
        }
        /*相关组件，一键加入按钮*/
        state.joinButtonUpdate?.let {
            val callback = JoinButtonCallback(activity)
            if (it.pending) {
                it.pending = false
                callback.invoke(it)
            }
        }
        state.loadingState?.let {
            val handler = LoadingStateHandler(activity)
            if (it.pending) {
                it.pending = false
                handler.invoke(it)
            }
        }
    }
}

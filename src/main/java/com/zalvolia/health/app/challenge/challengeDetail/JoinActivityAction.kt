/*
 * Handles a join tap. Without a session token it opens the login option page and stops. With a
 * token it reads a setting from the preferences file: when that value is non-zero it joins at once
 * through the presenter's interactor. Otherwise it first calls connectMelriLix and reloads the
 * challenge detail from its callback.
 */
package com.zalvolia.health.app.challenge.challengeDetail

import android.text.TextUtils
import com.zalvolia.retrofit_data.entity.request.JoinActivityReq
import app.melrilix.MelriLixTypeReader
import app.challenge.detail.ActivityFailureHandler
import app.challenge.detail.JoinStatusHandler
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.common.api.IntentProxyFactory
import app.ui2.EditablePreferences
import app.listeners.SessionManager
import app.loginoption.LoginOptionRouter

class JoinActivityAction(private val activity: ChallengeDetailActivity) : () -> Unit {
    override fun invoke() {
        // The router proxy is built per tap for this activity and used only in the logged-out
        // branch.
        IntentProxyFactory.createForActivity(activity, LoginOptionRouter::class.java).let { router ->
            if (TextUtils.isEmpty(SessionManager.instance.token)) {
                //未登录
                router.openLoginOptionPage()
                // Early return so nothing is joined without a login.
                return
            }
            //登录
            //检测
            if (EditablePreferences(activity, "health-kit-setting-sp").read(MelriLixTypeReader) != 0) {
                //一键加入
                with(activity.presenter) {
                    // Shows loading, then sends a join request; JoinStatusHandler gets the Boolean
                    // result and ActivityFailureHandler the failure event.
                    val activityId = activity.challengeId
                    this.view.view.loading()
                    val api = this.view.interactor
                    val req = JoinActivityReq(activityId)
                    val builder = ChangeListeners<Boolean>()
                    builder.setValueCallback(JoinStatusHandler(this, activityId))
                    builder.setEventCallback(ActivityFailureHandler(this))
                    api.joinActivity(req, ResultCallbackAdapter(builder))
                }
            } else {
                // PresenterReloadAction runs inside the callback, so the detail reloads only after
                // connectMelriLix calls back.
                activity.connectMelriLix(true) { PresenterReloadAction(activity)() }
            }

        }
    }
}

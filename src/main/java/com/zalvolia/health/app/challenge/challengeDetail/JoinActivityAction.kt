package com.zalvolia.health.app.challenge.challengeDetail

import android.text.TextUtils
import com.zalvolia.retrofit_data.entity.request.JoinActivityReq
import app.melrilix.MelriLixTypeReader
import detail.JoinFailAction
import detail.JoinSuccessAction
import melrilix.BIT_ALL
import app.listeners.SessionManager
import app.loginoption.LoginOptionRouter
import service.ApiCallback
import app.common.api.ApiCallbackBuilder
import service.ServiceProvider

/**
 * Not logged in: opens login and stops. Logged in: joins right away when the health-kit value is
 * non-zero, otherwise asks for health permission and reloads afterwards.
 */
class JoinActivityAction(private val activity: ChallengeDetailActivity) : () -> Unit {
    override fun invoke() {
        ServiceProvider.get(activity, LoginOptionRouter::class.java).let { router ->
            if (TextUtils.isEmpty(SessionManager.instance.token)) {
                //未登录
                router.open()
                return
            }
            //登录
            //检测
            if ((MelriLixTypeReader(activity, "health-kit-setting-sp").read(BIT_ALL) as Number).toInt() != 0) {
                //一键加入
                with(activity.getPresenter()) {
                    val activityId = activity.getActivityId()
                    // Loading is shown before the request; JoinSuccessAction and JoinFailAction
                    // handle what follows.
                    this.deps.view.loading()
                    val api = this.deps.api
                    val req = JoinActivityReq(activityId)
                    val builder = ApiCallbackBuilder<Any>()
                    builder.onSuccess(JoinSuccessAction(this, activityId))
                    builder.onError(JoinFailAction(this))
                    api.joinActivity(req, ApiCallback(builder))
                }
            } else {
                activity.checkHealthPermission(PresenterReloadAction(activity))
            }

        }
    }
}

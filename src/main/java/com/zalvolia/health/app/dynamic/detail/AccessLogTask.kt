/*
 * Builds the same kind of presenter access-log call as AccessLogRetryTask, with type "6" and the
 * stored value, but uses a different NativeUtils string.
 */
package com.zalvolia.health.app.dynamic.detail

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.bridge.NativeUtils

class AccessLogTask(
    private val activity: DynamicDetailActivity,
    private val value: String
) : () -> ApiCall<BaseResp> {

    override operator fun invoke(): ApiCall<BaseResp> {
        return activity.presenter.submitButtonAction(
            activity.dynamicId,
            NativeUtils.a(5321),
            "6",
            value
        )
    }

}

/*
 * On each call, builds an access-log submission for the activity's dynamic item through its
 * presenter, passing a NativeUtils string, type "6" and the stored value.
 */
package com.zalvolia.health.app.dynamic.detail

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import app.bridge.NativeUtils

class AccessLogRetryTask(
    private val activity: DynamicDetailActivity,
    private val value: String
) : () -> ApiCall<BaseResp> {

    override operator fun invoke(): ApiCall<BaseResp> {
        return activity.presenter.submitButtonAction(
            activity.dynamicId,
            NativeUtils.a(5277),
            "6",
            value
        )
    }

}

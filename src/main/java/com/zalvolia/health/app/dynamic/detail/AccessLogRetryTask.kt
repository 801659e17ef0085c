package com.zalvolia.health.app.dynamic.detail

import app.bridge.NativeUtils

class AccessLogRetryTask(
    private val activity: DynamicDetailActivity,
    private val value: String
) : () -> Any {

    /**
     * Same as the first log task, but with a different jump content key.
     */
    override operator fun invoke(): Any {
        return DynamicDetailActivity.repositoryOf(activity).submitButtonAction(
            DynamicDetailActivity.dailyIdOf(activity),
            NativeUtils.a(5277),
            "6",
            value
        )
    }

}

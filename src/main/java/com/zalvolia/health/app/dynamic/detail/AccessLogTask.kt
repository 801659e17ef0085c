package com.zalvolia.health.app.dynamic.detail

import app.bridge.NativeUtils

class AccessLogTask(
    private val activity: DynamicDetailActivity,
    private val value: String
) : () -> Any {

    /**
     * Logs an access with jump type "6" for the current daily id and value.
     */
    override operator fun invoke(): Any {
        return DynamicDetailActivity.repositoryOf(activity).submitButtonAction(
            DynamicDetailActivity.dailyIdOf(activity),
            NativeUtils.a(5321),
            "6",
            value
        )
    }

}

/*
 * Acts as a function object that, on each invoke, looks up AppApiService again and returns a new
 * access-log ApiCall, so it can be passed wherever a call factory is expected.
 */
package com.zalvolia.health.app.card.benefits.fragments

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.request.AccessLogReq

import di.LazyInject

import app.bridge.Y

import id.AppApiService

object AccessLogSender : () -> ApiCall<BaseResp> {
    override fun invoke(): ApiCall<BaseResp> {
        val apiService = LazyInject.get(AppApiService::class.java)
        return apiService.recordAccessLog(AccessLogReq(0, Y.a(825), "5"))
    }
}

/*
 * When invoked, builds the normal home dialog request from the fragment's apiService, binds it to
 * the fragment's lifecycle, and wraps the result with the default timeout.
 */
package com.zalvolia.health.app.home.home

import result.bindToLifecycle
import app.network.withTimeout
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.NormalHomeDialogResp

/**
 * 获取 弹窗首页信息
 */

class FetchDialogInfo(val fragment: HomeFragment) : () -> ApiCall<NormalHomeDialogResp> {
    override fun invoke(): ApiCall<NormalHomeDialogResp> {

        val call =
            fragment.apiService.getNormalHomeDialog()
        val liveData = call.bindToLifecycle(fragment)
        return (liveData
            .withTimeout())
    }
}

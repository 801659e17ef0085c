/*
 * When invoked, builds the logged-in home dialog request, binds it to the fragment's lifecycle,
 * and adds the default timeout; it returns the same response type as FetchDialogInfo.
 */
package com.zalvolia.health.app.home.home

import result.bindToLifecycle
import app.network.withTimeout
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.NormalHomeDialogResp

/**
 * 获取首页数据信息
 */

class FetchHomeInfo(val fragment: HomeFragment) : () -> ApiCall<NormalHomeDialogResp> {
    override fun invoke(): ApiCall<NormalHomeDialogResp> {
        val call = fragment.apiService.getLoginHomeDialog()
        val liveData = call.bindToLifecycle(fragment)
        return (liveData.withTimeout())
    }
}

package com.zalvolia.health.app.home.home

import requests.bindToLifecycle
import requests.withTimeout

/**
 * 获取首页数据信息
 */

class FetchHomeInfo(val fragment: HomeFragment) : () -> Any {
    /**
     * The call is bound to the fragment's lifecycle, then wrapped with a timeout. The result is
     * returned untyped.
     */
    override fun invoke(): Any {
        val call = fragment.apiService.getHomeDialogInfo()
        val liveData = call.bindToLifecycle(fragment)
        return (liveData.withTimeout())
    }
}

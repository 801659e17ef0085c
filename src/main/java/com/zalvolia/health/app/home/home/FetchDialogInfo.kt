package com.zalvolia.health.app.home.home

import requests.bindToLifecycle
import requests.withTimeout

/**
 * 获取 弹窗首页信息
 */

class FetchDialogInfo(val fragment: HomeFragment) : () -> Any {
    override fun invoke(): Any {

        // Fetches the logged-out dialog info, bound to the fragment lifecycle with a timeout.
        val call =
            fragment.apiService.getLogoutDialogInfo()
        val liveData = call.bindToLifecycle(fragment)
        return (liveData
            .withTimeout())
    }
}

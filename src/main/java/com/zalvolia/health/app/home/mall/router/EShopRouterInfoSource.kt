/*
 * Serves the token-login step of the shop router. It sends the given parameter map to the buy-item
 * endpoint of an API service built by ApiClientFactory, and binds the resulting call to the router
 * fragment's lifecycle.
 */
package com.zalvolia.health.app.home.mall.router

import id.AppApiService
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.QHMSInfoResp
import apiclient.ApiClientFactory
import app.bridge.Y
import result.bindLifecycle
import app.tokenlogin.TokenLoginRepository

/**
 * Source of QHMS info requests bound to the router fragment.
 */
class EShopRouterInfoSource(private val fragment: EShopRouterFragment) : TokenLoginRepository {

    private val apiService: AppApiService by Y.a(6567).let {
        ApiClientFactory.create(it, "name", it, AppApiService::class.java, null, 4)
    }

    override fun requestTokenLogin(map: MutableMap<String, String>): ApiCall<QHMSInfoResp> {
        return apiService.buyEShopItem(map).bindLifecycle(
            fragment
        )
    }
}

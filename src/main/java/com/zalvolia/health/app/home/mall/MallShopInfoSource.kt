/*
 * Supplies the mall screen's shop-info request. The API service built by ApiClientFactory creates
 * the call, and bindLifecycle ties it to the owning fragment's lifecycle before fetchEshopInfo
 * returns it.
 */
package com.zalvolia.health.app.home.mall

import id.AppApiService
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.EShopInfoResp
import app.eshop2.EshopInfoApi
import apiclient.ApiClientFactory
import app.bridge.Y
import result.bindLifecycle

/**
 * Shop information source whose requests are bound to the fragment.
 */
class MallShopInfoSource(private val fragment: MallFragment) : EshopInfoApi {

    private val apiService: AppApiService by Y.a(2657).let {
        ApiClientFactory.create(it, "name", it, AppApiService::class.java, null, 4)
    }

    override fun fetchEshopInfo(): ApiCall<EShopInfoResp> {
        return apiService.getEShopList().bindLifecycle(
            fragment
        )
    }
}

/*
 * Wraps the DM consent status request in a callback builder bound to the given lifecycle owner,
 * and reports either an exception or the status data to one callback.
 */
package com.zalvolia.health.rdp.util

import di.LazyInject
import com.zalvolia.retrofit_data.entity.resposne.DmConsentStatusData
import result.bindLifecycle
import app.listeners.SessionManager
import id.AppApiService
import app.network.ApiException
import app.common.api.ApiCallbackBuilder

object DmStatusGetter {
    fun getStatus(lifecycleOwner: androidx.lifecycle.LifecycleOwner?, callback: (ApiException?, DmConsentStatusData?) -> Unit) {
        val apiService = LazyInject.get(AppApiService::class.java)
        val builder = ApiCallbackBuilder {
            apiService.getDmConsentStatus().bindLifecycle(lifecycleOwner)
        }
        builder.setOnSuccess { resp ->
            SessionManager.instance.tokenRefreshed = resp.data.isSet()
            callback(null, resp.data)
        }
        builder.setOnFail {
            callback(it, null)
        }
    }
}

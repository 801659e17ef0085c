/*
 * An open provider that binds AppApiService as the service class and takes its base URL from Y.a;
 * the subclasses replace only that URL.
 */
package com.zalvolia.retrofit_data

import hd.BaseRetrofitProvider
import id.AppApiService
import app.bridge.Y

open class SimpleRetrofitProvider : BaseRetrofitProvider() {
    override val serviceClass: Class<*> get() = AppApiService::class.java
    override val baseUrl: String get() = Y.a(1340)
}

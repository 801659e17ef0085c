/*
 * Reuses SimpleRetrofitProvider's service class and overrides only the base URL, read from Y.a on
 * each access.
 */
package com.zalvolia.retrofit_data

import app.bridge.Y

class RetrofitProvider8081: SimpleRetrofitProvider() {
    override val baseUrl: String get() = Y.a(6406)
}

/*
 * Sets up a single Tealium tracking instance for the app. initialize builds the one TealiumConfig,
 * and its init creates a Tealium config from the account, profile and environment. It adds a
 * listener that turns on cookies in each created WebView and a validator that logs dispatches
 * outside the PRO flavor but leaves drop and queue decisions to the base class. It then registers
 * the instance under the name from Y.a(870). instance throws until initialize has run.
 */
package com.zalvolia.health.tealium

import android.app.Application
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import com.zalvolia.health.BuildConfig
import com.tealium.internal.data.Dispatch
import com.tealium.internal.listeners.WebViewCreatedListener
import com.tealium.library.DispatchValidator
import com.tealium.library.Tealium
import app.bridge.Y

class TealiumConfig private constructor(
    application: Application,
    account: String,
    profile: String,
    environment: String
) {
    companion object {
        const val TAG = "TealiumConfig"
        private var sInstance: TealiumConfig? = null

        @JvmStatic
        val instance: TealiumConfig
            get() {
                // Reading instance before initialize throws instead of returning null.
                if (TealiumConfig.sInstance == null) {
                    throw IllegalStateException("TealiumConfig was not initialized yet.")
                }

                return TealiumConfig.sInstance!!
            }

        @Synchronized
        fun initialize(application: Application, account: String, profile: String, environment: String) {
            // Later calls are ignored even with other arguments, and @Synchronized stops two first
            // calls from both creating Tealium.
            if (sInstance == null) {
                sInstance = TealiumConfig(application, account, profile, environment)
            }
        }

        private fun createCookieEnablerListener(): WebViewCreatedListener {
            return WebViewCreatedListener { webView: WebView ->
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // Third-party cookies are enabled per WebView, while file-scheme cookies are a
                // static, process-wide switch.
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                CookieManager.setAcceptFileSchemeCookies(true)
                // debug output only outside the production flavor
                if (BuildConfig.FLAVOR != "PRO") {
                    Log.d(TAG, "WebView $webView created and cookies enabled.")
                }
            }
        }
    }

    init {
        createTealiumInstance(application, account, profile, environment)
    }

    private fun createTealiumInstance(application: Application, account: String, profile: String, environment: String) {
        val config = Tealium.Config.create(application, account, profile, environment)
        // The environment string also serves as the forced log level.
        config.setForceOverrideLogLevel(environment)

        config.setDatasourceId(null)

        config.eventListeners.add(createCookieEnablerListener())

        config.dispatchValidators.add(object : DispatchValidator() {
            override fun shouldDrop(dispatch: Dispatch?): Boolean {
                // A null dispatch logs the text from Y.a(2393) instead.
                val message = dispatch?.toJsonString() ?: Y.a(2393)
                if (BuildConfig.FLAVOR != "PRO") {
                    Log.i("tag", message)
                }
                // Logging only; whether to drop stays with the default DispatchValidator.
                return super.shouldDrop(dispatch)
            }

            override fun shouldQueue(dispatch: Dispatch?, connected: Boolean): Boolean {
                val message = "shouldQueue:$connected  dispatch:${dispatch?.toJsonString()}"
                if (BuildConfig.FLAVOR != "PRO") {
                    Log.d("tag", message)
                }
                return super.shouldQueue(dispatch, connected)
            }
        })

        Tealium.createInstance(Y.a(870), config)
    }

}

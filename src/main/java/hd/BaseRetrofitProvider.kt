package hd

import provider.LoadingAnimator

/**
 * A provider names its service interface and base URL. The base URL that the code gives is a
 * string-store token, not an address: the setting `gba.api.baseUrl` (a system property) points the
 * app at the server it talks to, here the backend stand-in on this machine; unset, it is this
 * machine's https port.
 */
abstract class BaseRetrofitProvider : LoadingAnimator() {
    abstract val serviceClass: Class<*>
    abstract val baseUrl: String

    override fun baseUrl(): String = System.getProperty(BASE_URL_SETTING, LOCAL_BASE_URL)

    override fun apiClass(): Class<*> = serviceClass

    companion object {
        const val BASE_URL_SETTING = "gba.api.baseUrl"
        const val LOCAL_BASE_URL = "https://localhost/"
    }
}

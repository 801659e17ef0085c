package app.ui2

/**
 * Puts carry an expiry in milliseconds; get may return null.
 */
interface KeyValueStore {
    fun get(key: String): Any?
    fun put(key: String, value: Any, expiryMillis: Long)
    fun remove(key: String)
}

/*
 * Contract for reading, writing with a delay value, and deleting keyed entries.
 */
package app.ui2

interface KeyValueStore {
    fun getOrDefault(key: String): Any?
    fun setValue(key: String, value: Any?, delay: Long)
    fun delete(key: String)
}

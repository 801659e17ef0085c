/*
 * In-memory key-value cache with expiry for each entry, shared by name: every NamedCache made with
 * the same name delegates to one MemoryCache kept in the static instances map.
 */
package app.ui2

class NamedCache(name: String) : KeyValueStore {
    val delegate: KeyValueStore

    companion object {
        @JvmField
        val instances = HashMap<String, KeyValueStore>()
    }

    init {
        // The first construction for a name creates and registers the store, and later ones reuse
        // it.
        delegate = instances[name] ?: MemoryCache().also { instances[name] = it }
    }

    override fun getOrDefault(key: String): Any? = delegate.getOrDefault(key)

    override fun delete(key: String) { delegate.delete(key) }

    override fun setValue(key: String, value: Any?, delay: Long) { delegate.setValue(key, value, delay) }

    class MemoryCache : KeyValueStore {
        private val map = HashMap<String, DelayedItem>()

        override fun getOrDefault(key: String): Any? {
            if (!map.containsKey(key)) return false
            val item = map[key]!!
            // Expired entries are removed on read: an entry stored with delay 1000 and read 1500
            // ms later returns null.
            if (System.currentTimeMillis() - item.createTime > item.delay) {
                map.remove(key)
                return null
            }
            return item.value
        }

        override fun delete(key: String) { map.remove(key) }

        override fun setValue(key: String, value: Any?, delay: Long) {
            map[key] = DelayedItem(value, System.currentTimeMillis(), delay)
        }
    }
}

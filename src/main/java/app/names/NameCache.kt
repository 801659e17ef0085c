/*
 * Memoises each Kotlin class's JVM name in a concurrent map, so repeated lookups reuse the stored
 * string.
 */
package app.names

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object NameCache {
    @JvmField
    val nameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

    @JvmStatic
    fun getCachedName(kClass: KClass<*>): String {
        return nameCache.getOrPut(kClass) {
            kClass.java.name
        }
    }

}

package cache

import android.content.Context
import android.view.View

object CacheMapFactory {
    /**
     * A new, empty cache of a component's views by id. The context and the name only say whose
     * cache it is; neither is kept.
     */
    @JvmStatic
    fun create(context: Context, name: String): MutableMap<Int, View> = LinkedHashMap()
}

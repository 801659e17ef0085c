/*
 * Remembers each name for a fixed time: cache stores it and starts a background coroutine that
 * removes it after duration milliseconds, so repeats within that window return false.
 */
package com.zalvolia.health.tealium

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NameCacheManager(
    val duration: Long// duration in Milliseconds
) {
    private val names by lazy {
        HashMap<String, Int>()
    }

    /**
     * cache [name] for [duration],
     * if cached before, return false.
     */
    fun cache(name: String): Boolean {
        if (names.containsKey(name)) {
            return false
        }

        names[name] = 0

        // The IO dispatcher runs removal off the caller's thread, so a second cache(name) returns
        // false until the delay ends.
        GlobalScope.launch(Dispatchers.IO) {
            delay(duration)
            names.remove(name)
        }

        return true
    }
}

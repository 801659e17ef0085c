/*
 * Owns the single g_2 cache, built with 7, that the action classes reach through their owner.
 */
package app.actions

import c2.g_2

internal class CacheHolder {
    val cache = g_2(7)
}

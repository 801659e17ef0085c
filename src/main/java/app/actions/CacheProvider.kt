/*
 * Declares a read-only g_2 cache property for implementers to expose.
 */
package app.actions

import c2.g_2

interface CacheProvider {
    val cache: g_2
}

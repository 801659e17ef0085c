/*
 * When invoked, casts the holder cache's b to ul.g_2 and calls a().
 */
package app.actions

import ul.g_2

internal class ReleaseAction(private val owner: CacheHolder) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (owner.cache.b as g_2).a()
    }
}

/*
 * A no-argument callback that calls e() on its holder's cache each run.
 */
package app.actions

internal class ClearAction(private val owner: CacheHolder): () -> Unit {
    override fun invoke() {
        owner.cache.e()
    }
}

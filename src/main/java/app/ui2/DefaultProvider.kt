/*
 * A no-argument function object whose invocation does nothing.
 */
package app.ui2

object DefaultProvider: () -> Unit {
    override fun invoke() {

    }
}

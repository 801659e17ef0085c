/*
 * Adapts a Boolean callback to a no-argument action that always passes true.
 */
package app.ui2

class BooleanCallbackAction(private val callback: (Boolean) -> Unit) : () -> Unit{
    override fun invoke() {
        callback(true)
    }
}

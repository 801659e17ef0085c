/*
 * Forwards each observed message to the optional callback; a null callback turns updates into
 * no-ops.
 */
package app.basic.rx

import app.message.GBAMessage

class CallbackListener(
    private val callback: ((GBAMessage) -> Unit)?
) : ObservableDispatcher.ObservableListener<GBAMessage>() {
    override fun onChanged(value: GBAMessage) {
        callback?.invoke(value)
    }
}

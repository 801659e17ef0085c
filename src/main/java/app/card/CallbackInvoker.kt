package app.card

import app.error.RequestError

class CallbackInvoker(private val owner: BindController) : (Any?) -> Any? {
    override fun invoke(v1: Any?): Any? {
        // This expects a RequestError. loading clears even when onResult is unset.
        owner.loading = false
        owner.onResult?.invoke(v1 as RequestError)
        return Unit
    }
}

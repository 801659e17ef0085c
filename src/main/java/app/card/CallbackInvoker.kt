package app.card

import app.network.ApiException

class CallbackInvoker(private val owner: BindController) : (Any?) -> Any? {
    override fun invoke(v1: Any?): Any? {
        // This expects an ApiException. loading clears even when onResult is unset.
        owner.loading = false
        owner.onResult?.invoke(v1 as ApiException)
        return Unit
    }
}

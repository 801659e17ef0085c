/*
 * Handles a flow response for BindController, either signalling success or throwing.
 */
package app.card

import com.zalvolia.retrofit_data.entity.resposne.NTT3di0FlowResp

/**
 * 处理流程响应：响应码不是 "00" 时抛出异常，否则回调 onSuccess
 */
class FlowResultHandler(private val owner: BindController) : (Any?) -> Any? {
    override fun invoke(v1: Any?): Any? {
        // Cleared before the check, so loading resets even when the response code fails and
        // onSuccess is skipped.
        owner.loading = false
        if ((v1 as NTT3di0FlowResp).data.responseCode != "00") {
            throw IllegalStateException("fail!")
        }
        owner.onSuccess?.invoke()
        return Unit
    }
}

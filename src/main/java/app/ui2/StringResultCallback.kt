/*
 * Bridges ResultCallback2 to a String callback: success yields the StringResult's text, failure
 * yields null.
 */
package app.ui2

import callback.ResultCallback2
import result.StringResult

class StringResultCallback(private val callback: (String?) -> Unit) : ResultCallback2{
    override fun onSuccess(result: Any?) {
        callback((result as StringResult?)?.stringValue())
    }

    override fun onFailure(throwable: Throwable) {
        callback(null)
    }
}

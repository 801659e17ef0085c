/*
 * Declares a request that takes a string code and an Intent callback, annotated to bind to
 * IntentProxyFactory.ResultMarker.
 */
package app.ui2

import android.content.Intent
import annotations.ClassBinding
import annotations.SourceKey
import app.common.api.IntentProxyFactory

interface IntentRequester {

    @ClassBinding(clazz = IntentProxyFactory.ResultMarker::class)
    fun request(@SourceKey(key = "key") rqCode: String, intentCallback: (Intent) -> Unit)
}

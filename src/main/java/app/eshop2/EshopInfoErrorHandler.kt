/*
 * A one-argument error callback that casts its input to ApiException, hides the loading indicator,
 * then shows the error on the holder's view.
 */
package app.eshop2

import app.network.ApiException
import kotlin.jvm.internal.Lambda

class EshopInfoErrorHandler(val holder: EshopInfoHolder) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Input of any other type fails this cast with ClassCastException.
        val e = p1 as ApiException
        holder.store.view.dismissLoading()
        holder.store.view.showErrorMsg(e)
    }
}

/*
 * A no-argument action that shows a toast, using the presenter target's context and a string
 * fetched from NativeUtils by id.
 */
package app.partner

import app.bridge.NativeUtils
import app.functions.ZeroArgFunction
import app.ui.Toaster
import kotlin.jvm.internal.Lambda

class ShowErrorAction(val presenter: PartnerPresenter) : Lambda<Unit>(0), ZeroArgFunction<Unit> {
    override fun invoke() {
        Toaster.makeToast(presenter.target.context, NativeUtils.getString(3085)).show()
    }
}

/*
 * Handles a remote config array for PartnerPresenter. An array of exactly two entries is stored,
 * loading is shown and the model fetches a token whose result goes to the success and error
 * callbacks; any other size shows a toast.
 */
package app.partner

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.functions.OneArgFunction
import app.partner.contract.TokenErrorCallback
import app.partner.contract.TokenSuccessCallback
import app.ui.Toaster
import kotlin.jvm.internal.Lambda

class ParseConfigAction(val presenter: PartnerPresenter) : Lambda<Unit>(1), OneArgFunction<Array<String>, Unit> {
    override fun invoke(config: Array<String>) {
        // The size check alone decides: one or three entries go to the toast.
        if (config.isNotEmpty() && config.size == 2) {
            // This must be stored first, because the presenter later reads entry 0 as the package
            // name and entry 1 as the URL base.
            presenter.remoteConfigStringArray = config
            val viewModel = presenter.viewModel.value
            viewModel.component.view.onLoading()
            val model = viewModel.component.model
            val callbackBuilder = ChangeListeners<TokenInfo>()
            callbackBuilder.setValueCallback(TokenSuccessCallback(viewModel))
            callbackBuilder.setEventCallback(TokenErrorCallback(viewModel))
            model.fetchToken(ResultCallbackAdapter(callbackBuilder))
        } else {
            Toaster.makeToast(presenter.target.context, "Configuration parsing exception!").show()
        }
    }
}

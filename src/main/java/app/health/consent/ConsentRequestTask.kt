/*
 * Function object that starts a consent-status request for one consent type. It shows loading on
 * the view, then builds the request and returns the model's ApiCall.
 */
package app.health.consent

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.DmConsentStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class ConsentRequestTask(
    val presenter: ConsentPresenter,
    val consentType: Int
) : () -> ApiCall<BaseResp> {

    override fun invoke(): ApiCall<BaseResp> {
        // The loading state shown here is cleared again by ConsentErrorHandler or
        // ConsentSaveHandler.
        presenter.view.showLoading()
        val request = DmConsentStatusReq(consentType)
        return presenter.model.requestConsentStatus(request)
    }
}

/*
 * Success callback for saving consent. It records the chosen value in SessionManager, then clears
 * loading and passes the same value to the view and to onSuccess.
 */
package app.health.consent

import app.listeners.SessionManager
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

/**
 * 同意状态保存成功后的回调
 */
class ConsentSaveHandler(val relativeSet: Boolean,
                         val presenter: ConsentPresenter,
                         val onSuccess: (Boolean) -> Unit

): (BaseResp) -> Unit {
    /**
     * The response body is never read; relativeSet alone drives each step.
     */
    override fun invoke(resp: BaseResp) {
        SessionManager.instance.tokenRefreshed = relativeSet
        presenter.view.hideLoading()
        presenter.view.setConsentStatus(relativeSet)
        onSuccess.invoke(relativeSet)
    }
}

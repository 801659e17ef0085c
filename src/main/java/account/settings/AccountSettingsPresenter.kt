/*
 * Loads account settings through the model and passes either the data or the error to the view.
 */
package account.settings

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.AccountSettingData

class AccountSettingsPresenter(
    val accountData: AccountSettingsView,
    val model: AccountSettingsModel
) {

    /**
     * Null until the first successful load. PwdCheckClickAction reads it and acts only when it is
     * set.
     */
    var accountData2: AccountSettingData? = null

    fun loadAccountSettings() {

        ApiCallbackBuilder(subscribeImmediately = false, sourceProvider = model::getAccountSettings).apply {
            setOnSuccess {
                accountData2 = it.data
                accountData.showAccountSettings(it.data)
            }
            setOnFail { accountData.showError(it) }
        }.subscribe()
    }
}

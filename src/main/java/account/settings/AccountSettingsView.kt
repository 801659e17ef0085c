/*
 * Lists what the account settings screen must offer its presenter and click actions: loading
 * state, errors, loaded settings, a success signal, navigation and click handling.
 */
package account.settings

import android.view.View
import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.AccountSettingData

interface AccountSettingsView {

    fun showLoading()

    fun hideLoading()

    fun showError(exception: ApiException)

    fun showAccountSettings(settings: AccountSettingData)

    fun onRequestSuccess()

    fun navigateToPwdSetup()

    fun onClick(view: View)
}

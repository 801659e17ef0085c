/*
 * View side that LoginPresenter drives: one show method per validation or server outcome, the
 * loading toggles, and the phone length rule, of which the presenter reads only the Int.
 */
package app.login2

import com.zalvolia.retrofit_data.entity.resposne.LoginData

interface LoginView {
    fun showPhoneEmpty()
    fun showPhoneFormatError()
    fun showPhoneLengthError()
    fun showAccountError()
    fun showPasswordEmpty()
    fun showLoginSuccess(data: LoginData)
    fun showAccountLocked()
    fun showServerMaintenance()
    fun showSessionExpired()
    fun showError(message: String?)
    fun showNetworkError()
    fun onLoading()
    fun unLoading()
    fun getPhoneLengthRule(): Pair<String, Int>

}

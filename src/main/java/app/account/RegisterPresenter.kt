/*
 * Contract for requesting an SMS code and for submitting a normal or SSO registration from an
 * AccountViewModel and the selected area code.
 */
package app.account

import areacode.AreaCodeAdapter

interface RegisterPresenter {
    fun requestSmsCode(phoneNumber: String, countryCode: String, digit: Int)
    fun submitRegister(viewModel: AccountViewModel, areaCodeAdapter: AreaCodeAdapter)
    fun submitSsoRegister(viewModel: AccountViewModel, areaCodeAdapter: AreaCodeAdapter)
}

/*
 * Contract for the phone-binding screen's actions: request a verification code, then bind the
 * number with that code.
 */
package app.account.phonebind

interface PhoneBindPresenter {
    fun sendCode(mobile: String, areaCode: String)
    fun bindPhone(mobile: String, areaCode: String, code: String)
}

/*
 * Entry point for requesting an SMS code for a phone number and area code.
 */
package app.sms

interface SmsRequester {
    fun requestSmsCode(phone: String, areaCode: String, maxLength: Int)
}

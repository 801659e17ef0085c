/*
 * Entry points for sending an SMS code and validating it.
 */
package app.sms2

interface SmsController {
    fun sendCode(phone: String?, country: String)
    fun validateCode(phone: String?, code: String?, areaCode: String, extra: String?)
}

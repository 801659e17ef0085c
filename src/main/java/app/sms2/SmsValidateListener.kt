/*
 * Receives the details of a successfully validated SMS code.
 */
package app.sms2

interface SmsValidateListener {
    fun onValidated(phone: String, code: String?, areaCode: String, extra: String?)
}

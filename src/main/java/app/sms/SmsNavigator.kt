package app.sms

/**
 * Screen transitions for the SMS flow, driven by its presenter.
 */
interface SmsNavigator {
    fun close()

    fun navigateToVerify(phone: String, countryCode: String, verifyId: String)
}

package app.listeners

import app.ui2.PreferenceKey

/** Where SessionManager.updateCustomerId stores the customer id. */
object CustomerIdKey {
    val key = PreferenceKey("customer-id")
}

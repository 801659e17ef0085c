/*
 * Reads the "customer-id" string from preferences, giving null when none is stored.
 */
package app.listeners

import android.content.SharedPreferences

internal object CustomerIdReader : (SharedPreferences) -> String? {
    override fun invoke(p1: SharedPreferences): String? {
        return p1.getString("customer-id", null)
    }
}

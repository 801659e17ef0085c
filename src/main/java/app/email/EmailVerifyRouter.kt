/*
 * Declares a route to VerifyEmailActivity with request code 1111, carrying the email and a confirm
 * flag.
 */
package app.email

import annotations.ClassRequestRoute
import annotations.PrefKey
import annotations.SourceKey
import com.zalvolia.health.app.home.mine.profile.email.VerifyEmailActivity

interface EmailVerifyRouter {
    @ClassRequestRoute(clazz = VerifyEmailActivity::class, requestCode = 1111)
    fun openVerifyEmail(@SourceKey(key = "email") email: String, @PrefKey(key = "confirm") confirm: Boolean)
}

/*
 * Routes to VerifyEmailActivity with request code 1111, passing the email argument under the key
 * "email".
 */
package app.health.email

import annotations.ClassRequestRoute
import annotations.SourceKey
import com.zalvolia.health.app.home.mine.profile.email.VerifyEmailActivity

interface EmailVerifyRouter {
    @ClassRequestRoute(
        clazz = VerifyEmailActivity::class,
        requestCode = 1111,
    )
    fun openVerifyEmail(@SourceKey(key = "email") email: String)
}

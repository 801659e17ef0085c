/*
 * Carries the context provider and the sign-in result callback between checkPermissions and
 * AuthCallback.
 */
package app.health.sync

import app.health.data.HealthDataSource

class SilentSignInHandler(
    val context: HealthDataSource.ContextProvider,
    @JvmField val callback: (Boolean) -> Unit
)

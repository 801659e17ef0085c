package app.listener

/**
 * Hands the token of the activity being relaunched to its lifecycle callbacks.
 */
class RelaunchRunnable(
    private val callbacks: RecreateHelper.LifecycleCallbacks,
    private val token: Any
) : Runnable {
    override fun run() {
        callbacks.currentlyRecreatingToken = token
    }
}

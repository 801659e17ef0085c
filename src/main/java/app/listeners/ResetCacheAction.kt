package app.listeners

import app.ui2.Utils

/**
 * Resets the session counter to the current local IP address.
 *
 * Swaps the value held by [SessionManager.sessionCounter] for the result of
 * [Utils.getLocalIpAddress] with a compare-and-set. Exceptions are ignored.
 *
 * @param module the [SessionManager] whose session counter will be reset
 */
class ResetCacheAction(val module: SessionManager) : () -> Unit {
    override fun invoke() {
        try {
            val value = module.sessionCounter
            // If another thread writes between get() and this call, the compare fails and that
            // newer value is kept.
            value.compareAndSet(value.get(), Utils.getLocalIpAddress())
        } catch (e: Exception) {
            // silenced
        }
    }
}

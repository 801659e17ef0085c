/*
 * Keeps the single Koin container taken from a started KoinApplication; start must run before get,
 * which throws an IllegalStateException while nothing is stored.
 */
package app.koin

import app.bridge.Y
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

class KoinHolderImpl : KoinHolder {

    var koin: Koin? = null

    override fun start(application: KoinApplication) {
        // The lock makes the check and the assignment one step, so of two concurrent starts only
        // the first succeeds and the second throws KoinAppAlreadyStartedException.
        synchronized(this) {
            if (koin != null) {
                throw KoinAppAlreadyStartedException(Y.a(5912))
            }
            this.koin = application.koin
        }
    }

    override fun get(): Koin {
        val current = koin
        if (current == null) error("KoinApplication has not been started")
        return current
    }
}

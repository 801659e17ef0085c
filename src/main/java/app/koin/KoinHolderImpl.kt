package app.koin

import bl.a_2
import c2.g_2
import app.bridge.Y
import app.actions.d_2

class KoinHolderImpl : KoinHolder {

    var koin: g_2? = null

    override fun start(application: d_2) {
        synchronized(this) {
            // A second start throws instead of replacing the stored instance; the lock keeps check
            // and set together.
            if (koin != null) {
                throw a_2(Y.a(5912), 2)
            }
            this.koin = application.a
        }
    }

    override fun get(): g_2 {
        val current = koin
        if (current == null) error("KoinApplication has not been started")
        return current
    }
}

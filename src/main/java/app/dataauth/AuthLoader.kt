package app.dataauth

/**
 * Presenter side of the health-data authorization: asks the server to authorize step points.
 */
interface AuthLoader {
    fun loadAuth()
}

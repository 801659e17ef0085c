package app.health.auth

/**
 * Told the outcome of a health source's sign-in: code 0 on success, else an error code, with the
 * account or data that came with it (or null).
 */
interface AccountResultCallback {
    fun onResult(code: Int, data: Any?)
}

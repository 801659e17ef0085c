package app.health.email

interface EmailBindRouter {
    /**
     * Called once the email has been bound.
     */
    fun onBindSuccess()
}

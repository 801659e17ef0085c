package app.health.auth

/**
 * The state that a health source reports with its results.
 */
enum class AuthErrorType {
    PERMISSION_AUTH
}

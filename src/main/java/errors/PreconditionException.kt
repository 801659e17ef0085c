package errors

/**
 * Thrown by app.dashboard.Preconditions when a checked argument or state is wrong.
 */
class PreconditionException(message: String) : RuntimeException(message)

package app.exception

/**
 * Thrown where a branch has no case for the value it got; the code tells the throwing sites apart.
 */
class InvalidViewTypeException(val code: Int) : IllegalStateException("no case for this value ($code)")

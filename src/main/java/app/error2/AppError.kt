/*
 * Base Error type for the app; without arguments, its message is the string Y.a returns.
 */
package app.error2

import app.bridge.Y

open class AppError : Error {
    constructor(): super(Y.a(2821))
    constructor(message: String): super(message)
    constructor(message: String?, cause: Throwable?): super(message, cause)
}
//AppError

/*
 * Holds a server response code and body; toString prints the body, or the default text when null.
 */
package app.network

import app.bridge.Y

class ServerErrorException(
    val code: Int,
    val data: Any?
) : Exception(Y.a(4425)) {

    override fun toString(): String {
        return data?.toString() ?: super.toString()
    }

}

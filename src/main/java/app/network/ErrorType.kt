/*
 * Categories an ApiException uses to tell HTTP, network, server-code and other failures apart.
 */
package app.network

enum class ErrorType {

    NONE,

    HTTP_EXCEPTION,

    SOCKET_TIME_OUT,

    CONNECT_EXCEPTION,

    UNKNOWN_HOST_EXCEPTION,

    INTERNAL_EXCEPTION,

    OTHER_EXCEPTION

}

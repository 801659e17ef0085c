package app.health.data

import app.health.auth.AuthErrorType

/**
 * 回调结果为泛型数组
 */
interface ResultCallback2<T> {
    /**
     * results is a non-null array, possibly empty.
     */
    fun onResult(authErrorType: AuthErrorType, results: Array<T>)
}

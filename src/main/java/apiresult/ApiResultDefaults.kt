package apiresult

import io.reactivex.Observable
import result.ApiResultMapper

/**
 * The call with the default schedulers: requested on io, answered on the main thread.
 */
fun <T> Observable<T>.withDefault(): Observable<T> = ApiResultMapper.applyDefaults(this)

/**
 * The call as the friend lists make it: default schedulers (see withDefault).
 */
fun <T> Observable<T>.wrap(): Observable<T> = withDefault()

/**
 * The call, ended without a result when the owner is destroyed.
 */
fun <T> Observable<T>.toResult(owner: androidx.lifecycle.LifecycleOwner?): Observable<T> =
    ApiResultMapper.bindLifecycle(this, owner)

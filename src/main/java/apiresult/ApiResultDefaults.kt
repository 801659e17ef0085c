package apiresult

import io.reactivex.Observable
import result.ApiResultMapper

/**
 * The call with the default schedulers: requested on io, answered on the main thread.
 */
fun <T> Observable<T>.withDefault(): Observable<T> = ApiResultMapper.applyDefaults(this)

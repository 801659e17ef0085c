package rxext

import io.reactivex.Observable
import io.reactivex.functions.Function
import result.ApiResultMapper

/**
 * Resubscribes once, at once, after an error; a second error is passed on.
 */
fun <T> Observable<T>.withRetry(): Observable<T> = ApiResultMapper.retry(this, 0L, 1)

/**
 * Turns each response into the value the callers use.
 */
fun <T, R> Observable<T>.mapResult(mapper: Function<in T, out R>): Observable<R> = map(mapper)

package app.network

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Ends the call with a TimeoutException when no result came within 30 seconds, the client's own
 * timeout.
 */
fun <T> Observable<T>.withTimeout(): Observable<T> = timeout(30L, TimeUnit.SECONDS)

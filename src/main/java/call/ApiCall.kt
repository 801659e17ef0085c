package call

import io.reactivex.Observable

/**
 * What an AppApiService method returns: RxJava's Observable, so Retrofit's RxJava 2 call adapter
 * serves it.
 */
typealias ApiCall<T> = Observable<T>

package result

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Operators that the presenters and repositories put on an ApiCall before ApiCallbackBuilder
 * subscribes to it.
 */
object ApiResultMapper {

    /**
     * The call ends without a result once the owner is destroyed. The observer is added on the
     * main thread (the lifecycle accepts it only there); a null owner leaves the call as it is.
     */
    fun <T> bindLifecycle(source: Observable<T>, owner: LifecycleOwner?): Observable<T> {
        if (owner == null) return source
        val destroyed = PublishSubject.create<Lifecycle.Event>()
        val observe = Runnable {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) destroyed.onNext(event)
            })
        }
        if (Looper.myLooper() == Looper.getMainLooper()) observe.run() else AndroidSchedulers.mainThread().scheduleDirect(observe)
        return source.takeUntil(destroyed)
    }

    fun <T> bindToLifecycle(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> bindToActivity(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> bindTo(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> bind(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> map(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> mapResult(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> unwrap(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> unwrap(source: Observable<T>, delay: Long) = schedule(source, delay)

    fun <T> getData(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    fun <T> toApiCall(source: Observable<T>, owner: LifecycleOwner?) = bindLifecycle(source, owner)

    /**
     * The request runs on the io scheduler and its result arrives on the main thread.
     */
    fun <T> applySchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> applyDefaults(source: Observable<T>) = applySchedulers(source)

    fun <T> prepare(source: Observable<T>) = applySchedulers(source)

    /**
     * As applySchedulers, with the request sent delay milliseconds after subscription. (Not
     * delaySubscription: when its timer fires before it is stored, storing it disposes the running
     * timer task, which interrupts the request, and the answer then came from the mock.)
     */
    fun <T> schedule(source: Observable<T>, delay: Long = 0L): Observable<T> =
        applySchedulers(Completable.timer(delay, TimeUnit.MILLISECONDS).andThen(source))

    fun <T> withDelay(source: Observable<T>, delay: Long = 0L) = schedule(source, delay)

    /**
     * Resubscribes up to times more after an error, each after delay milliseconds; the last
     * error is passed on.
     */
    fun <T> retry(source: Observable<T>, delay: Long, times: Int): Observable<T> =
        source.retryWhen { errors ->
            errors.zipWith(Observable.range(1, times + 1), BiFunction<Throwable, Int, Pair<Throwable, Int>> { e, n -> Pair(e, n) })
                .flatMap { if (it.second > times) Observable.error(it.first) else Observable.timer(delay, TimeUnit.MILLISECONDS) }
        }
}

fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

fun <T> Observable<T>.bindTo(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

fun <T> Observable<T>.toApiCall(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

fun <T> Observable<T>.mapToApiCall(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

fun <T> Observable<T>.map(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

fun <T> Observable<T>.withDelay(delay: Long = 0L) = ApiResultMapper.withDelay(this, delay)

fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

@JvmName("mapResultOf")
fun <T> mapResult(source: Observable<T>, owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(source, owner)

fun <T> Observable<T>.mapResult(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

fun <T> Observable<T>.withLifecycle(owner: LifecycleOwner?) = ApiResultMapper.bindLifecycle(this, owner)

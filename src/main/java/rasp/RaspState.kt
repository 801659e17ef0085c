package rasp

import android.app.Application
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Holds the subscription to the runtime-protection events and the last threat type reported. */
class RaspState(val application: Application, val initializer: RaspInitializer) {
    var disposable: Disposable? = null
    val disposables = CompositeDisposable()

    fun handleEvent(event: RaspInitializer.Event) {
        if (event.type != CallbackType.INITIAL) typeOfExceptionsThatHaveOccurred = event.type
    }

    companion object {
        @Volatile
        var typeOfExceptionsThatHaveOccurred: CallbackType? = null
    }
}

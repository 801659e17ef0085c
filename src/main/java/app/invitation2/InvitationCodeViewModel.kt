/*
 * Holds the state of an invitation-code input screen as LiveData: the entered code, a hint, and
 * loading and enabled flags. A mediator watches code through a CodeObserver that is handed this
 * view model. A text watcher sets loading back to false after each edit. The input filters for the
 * code field are built only when first read.
 */
package app.invitation2

import android.text.InputFilter
import image.FragmentHelper
import app.health.dashboard.BooleanLiveDataFactory
import app.health.dashboard.LiveDataFactory
import app.observer.CodeObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zalvolia.health.extension.withInitialValue
import app.bridge.Y

class InvitationCodeViewModel : ViewModel() {
    @JvmField
    val code: MutableLiveData<String> = LiveDataFactory.create(Y.a(1852))
    @JvmField
    val hint: MutableLiveData<String> = LiveDataFactory.create(Y.a(1852))

    @JvmField
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withInitialValue(false)
    @JvmField
    val enabled: MutableLiveData<Boolean> = BooleanLiveDataFactory.create(false)
    @JvmField
    val mediator = MediatorLiveData<String>()

    @JvmField
    val config = FragmentHelper.textWatcher { watcher ->
        watcher.afterTextChanged {
            loading.setValue(false)
        }
    }

    @JvmField
    val inputFilters = lazy(CodeInputFilters)

    init {
        // Because MediatorLiveData only listens to its sources while it has an active observer,
        // CodeObserver sees changes to code only while something observes mediator.
        mediator.addSource(code, CodeObserver(this))
    }

    private object CodeInputFilters : () -> Array<InputFilter> {
        override fun invoke(): Array<InputFilter> {
            // Android runs the filters in array order: CodeCharFilter first, then a cap of 8
            // characters, then upper-casing. For example, ten accepted characters are cut to eight
            // and come out in capitals.
            return arrayOf<InputFilter>(
                CodeCharFilter.INSTANCE,
                InputFilter.LengthFilter(8),
                InputFilter.AllCaps()
            )
        }
    }
}

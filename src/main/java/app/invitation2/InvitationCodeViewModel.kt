package app.invitation2

import android.text.InputFilter
import image.FragmentHelper
import app.health.dashboard.BooleanLiveDataFactory
import app.health.dashboard.LiveDataFactory
import app.observer.CodeObserver
import b1.d0_2
import b1.p_2
import b1.r_2
import com.zalvolia.health.extension.withInitialValue
import app.bridge.Y

class InvitationCodeViewModel : d0_2() {
    val code: r_2<String> = LiveDataFactory.create(Y.a(1852))
    val hint: r_2<String> = LiveDataFactory.create(Y.a(1852))

    val loading: r_2<Boolean> = r_2<Boolean>().withInitialValue(false)
    val enabled: r_2<Boolean> = BooleanLiveDataFactory.create(false)
    val mediator = p_2<String>()

    val config = FragmentHelper.textWatcher { watcher ->
        watcher.afterTextChanged {
            // Any edit to the code field clears the loading flag.
            loading.j(false)
        }
    }

    /**
     * Built once, on first access. Filters run in array order: character filter, then the
     * 8-character cap, then upper-casing. Pasting 10 characters keeps the first 8.
     */
    val inputFilters = lazy(CodeInputFilters)

    init {
        // Changes to code reach CodeObserver through mediator.
        mediator.l(code, CodeObserver(this))
    }

    private object CodeInputFilters : () -> Array<InputFilter> {
        override fun invoke(): Array<InputFilter> {
            return arrayOf<InputFilter>(
                CodeCharFilter.INSTANCE,
                InputFilter.LengthFilter(8),
                InputFilter.AllCaps()
            )
        }
    }
}

/*
 * Holds LiveData state for an SMS phone, code and password form; the two text watchers push edits
 * into phoneText and passwordText through the input listeners.
 */
package app.sms2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import image.FragmentHelper
import app.health.dashboard.BooleanLiveDataFactory
import app.health.dashboard.LiveDataFactory
import com.zalvolia.health.extension.withValue
import app.bridge.Y

class SmsViewModel(
    @JvmField val enableCountdown: Boolean = true,
) : ViewModel() {

    @JvmField val phoneText = LiveDataFactory.create(Y.a(5928))
    /**
     * Set true by updateCode and back to false whenever the phone text changes.
     */
    @JvmField val phoneClearVisible = MutableLiveData<Boolean>().withValue(false)
    @JvmField val codeText = LiveDataFactory.create(Y.a(5928))
    @JvmField val passwordText = LiveDataFactory.create(Y.a(5928))
    @JvmField val passwordVisible = BooleanLiveDataFactory.create(false)
    @JvmField val confirmText = LiveDataFactory.create(Y.a(5928))
    @JvmField val confirmEnabled = MutableLiveData<Boolean>().withValue(true)
    @JvmField val tips = MutableLiveData<String>()

    // 间隔时间
    @JvmField val countdown = MutableLiveData<Int>().withValue(0)

    /**
     * Starts at 11; the type allows null.
     */
    @JvmField val maxLength = MutableLiveData<Int?>().withValue(11)

    var lastPhone: String = Y.a(5928)

    fun updateCode(code: String) {
        codeText.value = code
        phoneClearVisible.value = true
    }

    /**
     * Each watcher passes its listener to afterTextChanged, so the view model updates after every
     * text change the watcher reports.
     */
    @JvmField val phoneWatcher = FragmentHelper.textWatcher {
        it.afterTextChanged(FirstInputListener(this@SmsViewModel))
    }

    @JvmField val passwordWatcher = FragmentHelper.textWatcher {
        it.afterTextChanged(SecondInputListener(this@SmsViewModel))
    }
}

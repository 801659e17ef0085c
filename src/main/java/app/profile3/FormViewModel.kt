/*
 * Holds the state of a form screen. The plain string fields all start from the same decrypted
 * value, and there is also a selection index and a check flag. LiveData holders cover loading,
 * phone input, submit enablement and password input.
 */
package app.profile3

import app.bridge.NativeUtils
import image.FragmentHelper
import app.health.dashboard.BooleanLiveDataFactory
import app.health.dashboard.LiveDataFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zalvolia.health.extension.withDefault

class FormViewModel : ViewModel() {

    var name: String = NativeUtils.decryptString(5501)

    var email: String = NativeUtils.decryptString(5501)

    var phone: String = NativeUtils.decryptString(5501)

    var code: String = NativeUtils.decryptString(5501)

    var token: String = NativeUtils.decryptString(5501)

    var selectedIndex: Int = -1

    var isChecked: Boolean = false

    var title: String = NativeUtils.decryptString(5501)

    var message: String = NativeUtils.decryptString(5501)

    @JvmField
    var loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withDefault(false)

    @JvmField
    val phoneInput = LiveDataFactory.create(NativeUtils.decryptString(5501))

    @JvmField
    val submitEnabled = BooleanLiveDataFactory.create(false)

    @JvmField
    val passwordInput = LiveDataFactory.create(NativeUtils.decryptString(5501))

    /**
     * Every text change goes through TextChangeHandler, which copies the text into phoneInput and
     * forces submitEnabled back to false.
     */
    val formState = FragmentHelper.textWatcher { editable ->
        editable.addListener(TextChangeHandler(this))
    }
}

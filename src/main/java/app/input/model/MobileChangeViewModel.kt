package app.input.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import watcher.TextWatcherAdapter

/**
 * State of the verify-password form: the typed text, whether it is masked (the toggle icon), and
 * the watcher that copies what is typed into mobileNumber.
 */
class MobileChangeViewModel : ViewModel() {
    @JvmField
    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

    @JvmField
    val mobileNumber: MutableLiveData<String> = MutableLiveData()

    @JvmField
    val phoneInput: TextWatcherAdapter = TextWatcherAdapter().apply {
        afterTextChanged { text ->
            val value = text?.toString() ?: ""
            if (value != mobileNumber.value) mobileNumber.value = value
        }
    }
}

package input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import watcher.TextWatcherAdapter

/**
 * State of a one-field input form (InputBinding): the title, the field's hint, the unit shown
 * next to the label, the value the form opened with, and the text typed so far.
 */
class InputViewModel : ViewModel() {
    @JvmField
    var title: String? = null

    @JvmField
    var hint: String? = null

    @JvmField
    var labelDetail: String? = null

    @JvmField
    var originalText: String? = null

    @JvmField
    val inputText: MutableLiveData<String> = MutableLiveData()

    /** Keeps inputText equal to the field's text, so the button follows what is typed. */
    @JvmField
    val textWatcher: TextWatcherAdapter = TextWatcherAdapter().apply {
        afterTextChanged { text ->
            val value = text?.toString()
            if (value != inputText.value) {
                inputText.value = value
            }
        }
    }
}

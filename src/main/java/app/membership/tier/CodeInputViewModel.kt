/*
 * Holds the LiveData state of a membership-code entry screen: typed input, code text, message,
 * loading and button flags. codeInput feeds the codeSource mediator through a CodeSourceObserver
 * given this view model. The text watcher passes each edit to a CodeInputWatcher, which checks it
 * against currentCode.
 */
package app.membership.tier

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.dashboard.BooleanLiveDataFactory
import app.health.dashboard.LiveDataFactory
import com.zalvolia.health.extension.withDefault
import image.FragmentHelper
import app.bridge.Y
import observer.CodeSourceObserver

/**CodeInputViewModel*/
class CodeInputViewModel : ViewModel(){
    val codeInput: MutableLiveData<String> = MutableLiveData()
    val codeText = LiveDataFactory.create(Y.a(1596))
    var retryCount = 0
    val messageText: MutableLiveData<CharSequence> = MutableLiveData()
    val loadingVisible = MutableLiveData<Boolean>().withDefault(false)
    val codeSource = MediatorLiveData<String>()
    val buttonEnabled = MutableLiveData<Boolean>().withDefault(true)
    var currentCode = Y.a(1596)
    val submitEnabled = BooleanLiveDataFactory.create(true)
    val dataSource = FragmentHelper.textWatcher {
        it.afterTextChanged(
            CodeInputWatcher(this)
        )
    }

    init {
        codeSource.addSource(codeInput, CodeSourceObserver(this))
    }

}

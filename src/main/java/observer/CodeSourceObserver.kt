package observer

import androidx.lifecycle.Observer
import app.membership.tier.CodeInputViewModel

/**
 * Passes each edit of the code input on to the code source that submitCode reads.
 */
class CodeSourceObserver(private val viewModel: CodeInputViewModel) : Observer<String> {
    override fun onChanged(value: String) {
        viewModel.codeSource.value = value
    }
}

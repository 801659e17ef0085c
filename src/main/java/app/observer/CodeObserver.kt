package app.observer

import androidx.lifecycle.Observer
import app.invitation2.InvitationCodeViewModel

/** The invitation code can be submitted once something is typed. */
class CodeObserver(private val viewModel: InvitationCodeViewModel) : Observer<String> {
    override fun onChanged(value: String?) {
        viewModel.enabled.value = !value.isNullOrEmpty()
    }
}

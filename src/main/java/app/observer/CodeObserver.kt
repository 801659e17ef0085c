package app.observer

import androidx.lifecycle.Observer
import app.invitation2.InvitationCodeViewModel

/** The mediator carries the typed invitation code; `enabled` holds back Submit (the binding shows it while false) until something is typed. */
class CodeObserver(private val viewModel: InvitationCodeViewModel) : Observer<String> {
    override fun onChanged(value: String?) {
        viewModel.mediator.value = value
        viewModel.enabled.value = value.isNullOrEmpty()
    }
}

/*
 * Error handler for answer submission in the ChangeListeners callback shape: it clears loading,
 * shows the ApiException, then navigates when a navigator is set.
 */
package app.answer

import app.common.api.ChangeListeners
import app.network.ApiException

class OnErrorAction(val owner: StoreHolder) : ((ChangeListeners<Pair<Boolean, Int>>, ApiException) -> Unit) {
    override fun invoke(p1: ChangeListeners<Pair<Boolean, Int>>, p2: ApiException) {
        owner.store.view.unLoading()
        owner.store.view.showError(p2)
        owner.store.navigator?.navigate()
    }
}

/*
 * Result handler for answer submission: it clears loading and installs a retry action that
 * navigates. It reads neither the listeners nor the result pair.
 */
package app.answer

import app.common.api.ChangeListeners

class OnResultAction(val owner: StoreHolder) :
    ((ChangeListeners<Pair<Boolean, Int>>, Pair<Boolean, Int>) -> Unit) {
    override fun invoke(p1: ChangeListeners<Pair<Boolean, Int>>, p2: Pair<Boolean, Int>) {
        owner.store.view.unLoading()
        owner.store.view.setOnRetry {
            owner.store.navigator?.navigate()
        }
    }
}

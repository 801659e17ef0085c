/*
 * Handles the eID activity result; only RESULT_OK does anything, notifying the view and then
 * clearing the shared EidStorage state and removing dialogs that match a decoded tag.
 */
package app.eid

import android.app.Activity
import android.content.Intent
import app.ui.dialog.DialogManager
import com.zalvolia.health.eid.EidStorage
import app.bridge.NativeUtils

class EidResultCallback(private val presenter: EidPresenter) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.view.onEidCompleted()
            EidStorage.eidTemporaryStorage = null
            EidStorage.sequence = 0
            // Walks the linked list from head, releasing each node and moving head forward, so the
            // loop ends with head null.
            while (true) {
                val node = EidStorage.head ?: break
                val next = node.next
                node.release()
                EidStorage.head = next
            }
            DialogManager.removeDialogsByTag(NativeUtils.decode(3034))
        }
    }
}

/*
 * Shows the data authorization fragment and reports its dismissal as a DialogDisplayable. show2
 * hands the fragment onResult, then adds it in a fragment transaction that is committed at once.
 */
package app.dataauth

import androidx.fragment.app.FragmentManager
import app.ui.dialog.DialogDisplayable
import app.ui.dialog.DialogManager
import com.zalvolia.health.app.heath.authorization.DataAuthFragment
import app.bridge.Y

class DataAuthLauncher(
    val activity: FragmentManager,
    val onResult: (Boolean) -> Unit
) : DialogDisplayable {

    var dismissCallback: ((DialogDisplayable) -> Unit)? = null

    override fun setOnDismissListener(callback: (DialogDisplayable) -> Unit) {
        dismissCallback = callback
    }

    override fun show2() {
        val initialRequestFragment = DataAuthFragment()
        initialRequestFragment.fn = onResult
        // On dismissal, dialogs tagged "data_auth" are removed from DialogManager before the
        // stored callback gets this launcher; if setOnDismissListener was never called, only the
        // removal happens.
        initialRequestFragment.observeDismiss {
            DialogManager.removeDialogsByTag("data_auth")
            dismissCallback?.invoke(this)
        }

        val transaction = activity.beginTransaction()
        // Container id 0 adds the fragment without placing it in any view.
        transaction.add(
            0,
            initialRequestFragment,
            Y.a(
                6569
            )
        )
        transaction.commit()
    }
}

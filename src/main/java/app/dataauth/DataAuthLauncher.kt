package app.dataauth

import androidx.fragment.app.a_2
import androidx.fragment.app.o_2
import app.ui.dialog.DialogDisplayable
import app.ui.dialog.DialogManager
import com.zalvolia.health.app.heath.authorization.DataAuthFragment
import app.bridge.Y

class DataAuthLauncher(
    val activity: o_2,
    val onResult: (Boolean) -> Unit
) : DialogDisplayable {

    /**
     * Null until setOnDismissListener is called; while null, dismissal notifies no one.
     */
    var dismissCallback: ((DialogDisplayable) -> Unit)? = null

    override fun setOnDismissListener(callback: ((DialogDisplayable) -> Unit)?) {
        dismissCallback = callback
    }

    override fun show() {
        val initialRequestFragment = DataAuthFragment()
        // onResult goes to the fragment; this launcher never calls it itself.
        initialRequestFragment.setFn(onResult)
        // Dialogs tagged data_auth are removed before the registered dismiss listener runs.
        initialRequestFragment.observeDismiss {
            DialogManager.removeDialogsByTag("data_auth")
            dismissCallback?.invoke(this)
        }

        val transaction = a_2(activity)
        transaction.f(
            0,
            initialRequestFragment,
            Y.a(
                6569
            ),
            1
        )
        transaction.d()
    }
}

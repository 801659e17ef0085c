/*
 * Gives dialog fragments and plain dialogs one interface for showing and for reporting dismissal,
 * so queue code can treat both alike. Callers register a dismiss listener through
 * setOnDismissListener and then call show2 to display the wrapped dialog.
 */
package app.ui.dialog

import android.app.Dialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.zalvolia.health.basic.BaseDialogFragment
import listeners.DialogDismissListener

/**
 * Simple abstraction of DialogFragment and Dialog
 */
interface DialogDisplayable {
    fun show2()

    fun setOnDismissListener(onDismiss: (DialogDisplayable) -> Unit)

    class FragmentDisplayable(
        private val fragment: BaseDialogFragment,
        private val fragmentManager: FragmentManager
    ) : DialogDisplayable {
        private var dismissListener: ((DialogDisplayable) -> Unit)? = null

        override fun setOnDismissListener(onDismiss: (DialogDisplayable) -> Unit) {
            dismissListener = onDismiss
        }

        override fun show2() {
            // commit schedules the add rather than running it at once. Container id 0 adds the
            // fragment without a view container, under the fixed tag dialog_manager.
            fragmentManager.commit {
                add(0, fragment, "dialog_manager")
            }

            // The listener field is read when dismissal fires, not now, so a listener set after
            // show2 is still called.
            fragment.observeDismiss { dismissListener?.invoke(this) }
        }
    }

    class SimpleDialogDisplayable(
        private val dialog: Dialog
    ) : DialogDisplayable {
        var dismissListener: ((DialogDisplayable) -> Unit)? = null

        override fun setOnDismissListener(onDismiss: (DialogDisplayable) -> Unit) {
            dismissListener = onDismiss
        }

        override fun show2() {
            dialog.show()
            // The dismiss listener is attached only after show() and receives this displayable.
            dialog.setOnDismissListener(DialogDismissListener(this@SimpleDialogDisplayable))
        }
    }
}

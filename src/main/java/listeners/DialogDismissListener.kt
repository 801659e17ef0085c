package listeners

import android.content.DialogInterface
import app.ui.dialog.DialogDisplayable

/**
 * Passes a plain dialog's dismissal on to the listener of its displayable.
 */
class DialogDismissListener(private val displayable: DialogDisplayable.SimpleDialogDisplayable) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        displayable.dismissListener?.invoke(displayable)
    }
}

package app.share2

import android.content.DialogInterface

/**
 * When the share sheet closes, the search for share targets still running is cancelled.
 */
class DismissListener(private val sheet: ShareBottomSheet) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        sheet.scope.cancel()
    }
}

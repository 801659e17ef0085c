package app.share2

import android.content.DialogInterface
import app.versioncheck.VersionCheckDialog

/** Drops the version checker's reference to its update dialog once that dialog is gone. */
class UpdateDialogDismissListener(private val host: VersionCheckDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        host.dialog = null
    }
}

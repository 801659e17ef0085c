/*
 * Queues the dialog through a DialogManager for the helper's activity instead of showing it
 * directly.
 */
package app.common.api

import androidx.appcompat.app.AlertDialog
import app.ui.dialog.DialogManager

class NotificationDialogShower(private val host: ApiRequestHelper) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        DialogManager(activity = host.activity).enqueue(it)
    }
}

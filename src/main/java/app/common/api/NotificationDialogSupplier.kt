/*
 * Builds a notification-permission AlertDialog on the helper's activity and emits it as a
 * single-item Observable. Title, message and button labels come from string resources.
 * DialogClickHandler, given the helper, handles the positive button, and
 * DismissClickListener.DISMISS handles the negative one.
 */
package app.common.api

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.listeners.DialogClickHandler
import app.dialog.listeners.DismissClickListener
import com.hangseng.gbawellness.R

class NotificationDialogSupplier(private val host: ApiRequestHelper) : () -> io.reactivex.Observable<AlertDialog> {
    override fun invoke(): io.reactivex.Observable<AlertDialog> {
        val dialog = AlertDialog.Builder(
            host.activity,
            R.style.CUSTOM_DIALOG_ALERT
        ).create()
        // The dialog cannot be dismissed by back press or an outside tap, so the user has to
        // choose one of the two buttons.
        dialog.setCancelable(false)
        dialog.setTitle(host.activity.getString(R.string.titleNotification))
        dialog.setMessage(host.activity.getString(R.string.contentNotification))
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            dialog.context.getString(R.string.allow),
            DialogClickHandler(host)
        )
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            dialog.context.getString(R.string.not_allowed),
            DismissClickListener.DISMISS
        )
        // The dialog is created when invoke runs, not when the Observable is subscribed.
        return io.reactivex.Observable.just(dialog)
    }
}

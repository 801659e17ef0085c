/*
 * One click listener serves three kinds of dialog. The constructor used decides the private type
 * code 0, 1 or 2, and onClick casts target back to that kind and runs its action. For
 * RASPCallbackTypeErrorDialog it closes the dialog and finishes every tracked activity. For
 * VersionCheckDialog it opens the app's store page. For ApiRequestHelper it opens the app's
 * notification settings and records a flag in preferences.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.common.api.ApiRequestHelper
import app.common.api.NotificationAuthFlagEditor
import app.ui2.FinishActivityAction
import app.ui2.Utils
import app.versioncheck.VersionCheckDialog
import com.zalvolia.health.app.AppLifecycleState
import com.zalvolia.health.app.MainApplication
import com.zalvolia.health.app.RASPCallbackTypeErrorDialog

class DialogClickHandler private constructor(
    private val type: Int,
    private val target: Any
) : DialogInterface.OnClickListener {

    constructor(b: RASPCallbackTypeErrorDialog) : this(0, b)

    constructor(b: VersionCheckDialog) : this(1, b)

    constructor(b: ApiRequestHelper) : this(2, b)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val b = target as RASPCallbackTypeErrorDialog
                dialog?.dismiss()
                b.alertDialog = null
                (b.applicationContext.applicationContext as MainApplication).callbacks.forEachActivity(AppLifecycleState.LIFE, FinishActivityAction)
                b.finish()
            }
            1 -> {
                val b = target as VersionCheckDialog
                // The result of this launch comes back to the activity's onActivityResult under
                // request code 1.
                b.activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getAppStoreUrl(b.activity.packageName))), 1)
            }
            else -> {
                val b = target as ApiRequestHelper
                // The finally block writes the flag even if startActivity throws, for example when
                // nothing handles the settings action; the exception still propagates, and the
                // dismiss below is then skipped.
                try {
                    val activity = b.activity
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // This standard extra tells the settings screen which app's notification
                    // settings to show.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    activity.startActivity(intent)
                } finally {
                    val prefs = b.getRequestHelper()
                    prefs.edit2(NotificationAuthFlagEditor)
                    prefs.apply()
                }
                dialog!!.dismiss()
            }
        }
    }
}

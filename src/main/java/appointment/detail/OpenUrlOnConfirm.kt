/*
 * Acts as a dialog confirm handler: it records a tracking event, opens the URL through a chooser
 * when it is non-empty, and dismisses the dialog in every case.
 */
package appointment.detail

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.tealium.TrackManager

class OpenUrlOnConfirm(
    private val activity: EAppointmentDetailActivity,
    private val url: String
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        TrackManager.getInstance().trackByName("finfit-e-appointment-**view")
        // TextUtils.isEmpty covers both null and "", and either yields no intent, so nothing
        // starts.
        val intent = if (TextUtils.isEmpty(url)) {
            null
        } else {
            val parseUri = Uri.parse(url)
            Intent.createChooser(Intent(Intent.ACTION_VIEW, parseUri), "")
        }
        if (intent != null) {
            activity.startActivity(intent)
        }
        // Dismissing with state loss allowed avoids a failure if the activity state was already
        // saved.
        dialog.dismissAllowingStateLoss()
    }
}

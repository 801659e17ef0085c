/*
 * OK-button handler that opens a URL inside one specific package. If an activity in that package
 * can handle it, it starts the activity with request code 2 and records a tracking event with the
 * app label; otherwise it shows a toast. The dialog is dismissed in both cases.
 */
package app.routing

import android.content.Intent
import android.net.Uri
import app.ui.Toaster
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.tealium.TrackManager

class ThirdPartyLaunchAction(
    private val url: String,
    private val packageName: String,
    private val presenter: ThirdPartyNavigator,
    private val appName: String
) : Function1<PromptDialogFragment, Unit> {

    override fun invoke(dialog: PromptDialogFragment) {
        // setPackage limits resolution to packageName, so the query below returns an empty list
        // when the app is missing or cannot view this URL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setPackage(packageName)
        }

        val context = presenter.target.context
        val packages = context.packageManager.queryIntentActivities(intent, 0)

        if (packages.isNotEmpty()) {
            // Code 2 is outside the 0 and 1 that the navigator's result listener handles, so
            // coming back from the app does not run onPackageResult.
            presenter.target.startActivityForResult(intent, 2)
            TrackManager.cache("go_to_third_party_name", appName)
            TrackManager.getInstance().trackByName("open-third-party-app")
        } else {
            Toaster.makeToast(presenter.target.context, "Invalid uri").show()
        }

        dialog.dismiss()
    }
}

/*
 * Opens the campaign detail URI from the detail data. It builds an intent with an action taken
 * from Y.a and the new-task flag, then starts it from the activity.
 */
package app.weldetor

import android.content.Intent
import android.net.Uri
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.retrofit_data.entity.resposne.SCDetailData
import app.bridge.Y

class OpenCampaignAction(private val activity: WeldeTorActivity, private val data: SCDetailData) :
    Function0<Unit> {
    override fun invoke() {
        val intent = Intent(Y.a(5297), Uri.parse(data.campaignDetail))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}

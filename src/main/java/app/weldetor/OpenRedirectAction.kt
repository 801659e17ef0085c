/*
 * Opens the redirect target of a detail page by parsing info.webSit into a Uri and starting an
 * Intent whose action string comes from NativeUtils.decode.
 */
package app.weldetor

import android.content.Intent
import android.net.Uri
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.retrofit_data.entity.resposne.SCDetailRedirectInfo
import app.bridge.NativeUtils

class OpenRedirectAction(private val activity: WeldeTorActivity, private val info: SCDetailRedirectInfo?) : () -> Unit {
    override fun invoke() {
        activity.apply {
            val uri = Uri.parse(info?.webSit)
            val intent = Intent(NativeUtils.decode(5257), uri)
            // NEW_TASK starts the target in a task of its own, apart from this activity's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}

/*
 * Opens the redirect address from SCDetailRedirectInfo by parsing it into a Uri. It wraps the Uri
 * in an Intent, adds a launch flag and starts an activity from the host's context.
 */
package app.items

import android.content.Intent
import android.net.Uri
import com.zalvolia.retrofit_data.entity.resposne.SCDetailRedirectInfo
import app.bridge.Y

class OpenRedirectAction(
    private val host: LuckyTaskAdapter,
    private val redirectInfo: SCDetailRedirectInfo
) : () -> Unit {
    override fun invoke() {
        val url = redirectInfo.webSit
        val uri = Uri.parse(url)
        val intent = Intent(Y.a(3655), uri)
        intent.addFlags(268435456)
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException.
        host.getContext().startActivity(intent)
        return Unit
    }
}

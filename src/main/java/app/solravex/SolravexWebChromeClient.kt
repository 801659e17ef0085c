/*
 * Uses JavaScript prompt() as a channel from the dashboard page. Any prompt message other than the
 * decoded protocol string is run on the UI thread as a DrawResultRunnable. Every prompt is then
 * confirmed, and returning true keeps WebView from showing its own prompt dialog.
 */
package app.solravex

import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.bridge.NativeUtils
import com.zalvolia.health.app.luckydraw.DrawResultRunnable
import com.zalvolia.health.app.luckydraw.solravex.SolravexLuckyDashboardActivity

class SolravexWebChromeClient(private val activity: SolravexLuckyDashboardActivity) : WebChromeClient() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        val bridgeProtoName = NativeUtils.decode(4591)
        // A null message falls back to the protocol string, so it is confirmed but never
        // dispatched.
        val bridgePromptMessage = message ?: bridgeProtoName

        if (bridgeProtoName != bridgePromptMessage) {
            activity.runOnUiThread(DrawResultRunnable(bridgePromptMessage, activity))
        }

        // The page's prompt() receives the message itself as its return value, or the protocol
        // string when the message is null.
        result?.confirm(message ?: bridgeProtoName)

        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }
}

/*
 * WebChromeClient for the lucky-draw dashboard that answers every JavaScript prompt itself. It
 * hands prompt text other than the fallback string to a DrawResultRunnable on the UI thread.
 * Progress changes are ignored.
 */
package app.health.luckydraw

import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zalvolia.health.app.luckydraw.DrawResultRunnable
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import app.bridge.NativeUtils

class DashboardChromeClient(
    val activity: DynamicLuckyDashboardActivity,
) : WebChromeClient() {




        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        }

        override fun onJsPrompt(
            webView: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            jsPromptResult: JsPromptResult?,
        ): Boolean {
            // A null message becomes the fallback from NativeUtils.decode, so a missing message
            // and a message equal to the fallback both skip dispatch.
            val fallback = NativeUtils.decode(6054)
            val prompt = message ?: fallback
            // 仅当提示内容与默认值不同时才在 UI 线程分发
            if (fallback != prompt) {
                activity.runOnUiThread(DrawResultRunnable(prompt, activity))
            }
            // The prompt is confirmed with the message, or with the fallback when the message is
            // null, whether or not anything was dispatched.
            jsPromptResult?.confirm(message ?: fallback)
            // Returning true tells WebView the prompt was handled here, so it shows no dialog of
            // its own.
            return true
        }


}

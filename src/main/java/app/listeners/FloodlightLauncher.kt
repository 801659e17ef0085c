/*
 * Logs the incoming value, then launches a coroutine on the activity's lifecycle scope. The
 * coroutine builds a transparent WebView with JavaScript enabled, attaches it to the splash layout
 * and loads inline tag HTML. That HTML requests an iframe from the Floodlight host. The installed
 * client intercepts that request and performs it itself with OkHttp. The captured value string and
 * the activity's preferences are the only state shared between invoke and the interceptor.
 */
package app.listeners

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge.NativeUtils
import image.FragmentHelper
import app.http.RequestHeaders
import app.ui2.LogInfoAction
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reports a DoubleClick Floodlight conversion from the splash screen.
 *
 * The received value is logged, then a [WebView] carrying the Floodlight tag is added to the
 * splash layout. Requests to the Floodlight host are re-sent through OkHttp with the value
 * appended after the matched part of the URL; on HTTP 200 the response body is served to the
 * WebView and `floodlight_report_status` is stored in the activity's preferences.
 *
 * @param activity the hosting [SplashActivity]
 */
class FloodlightLauncher(val activity: SplashActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws if the value is null or is not a String, so callers must pass the report
        // value as text.
        val floodlight = value as String
        val message = NativeUtils.lookup(4352) + floodlight
        val logAction = LogInfoAction("Floodlight", message)
        // debug logging, skipped in the PRO build
        if ("PRO" != "PRO") {
            logAction.invoke()
        }

        // The WebView and everything it loads are created inside this coroutine, not directly in
        // invoke.
        FragmentHelper.lifecycleScope(activity).launch {
            val webView = WebView(activity).apply {
                // Colour 0 is fully transparent, so the hidden 1x1 iframe leaves no visible mark
                // on the splash screen.
                setBackgroundColor(0)
                // The tag's script writes the reporting iframe with document.write; with
                // JavaScript off, only the noscript iframe, with a fixed ord of 1, would load.
                getSettings().setJavaScriptEnabled(true)
                webViewClient = object : WebViewClient() {
                    // WebView calls this for every resource request, on a thread other than the UI
                    // thread, so the blocking OkHttp call below does not stall the screen.
                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): WebResourceResponse? {
                        val targetUrl = NativeUtils.lookup(4889)
                        // This stays null unless a 200 arrives; null tells WebView to load the
                        // request itself.
                        var webResourceResponse: WebResourceResponse? = null
                        val requestUrl = request?.url?.toString()
                        if (requestUrl != null && requestUrl.startsWith("https://FLOODLIGHT_ID.fls.doubleclick.net")) {
                            try {
                                // A new client is built for each matching request, and retries are
                                // off so a failed report is not re-sent by OkHttp.
                                val httpClient = OkHttpClient().newBuilder()
                                    .retryOnConnectionFailure(false)
                                    .build()
                                // replace inserts the value after every occurrence of the
                                // looked-up text: with text "X" and value "v", "aXb" becomes
                                // "aXvb". If the text is absent, the URL is sent unchanged.
                                val response = httpClient.newCall(
                                    Request.Builder()
                                        .method("GET", null)
                                        .url(requestUrl.replace(targetUrl, targetUrl + floodlight))
                                        .apply { RequestHeaders.addHeaders(this) }
                                        .build()
                                ).execute()

                                // The body stream is only handed on when the code is 200; other
                                // responses fall through to the null result.
                                val stream = response.body?.byteStream()

                                if (response.code == 200) {
                                    val successLog = LogInfoAction("Floodlight", "report success!!")
                                    if ("PRO" != "PRO") {
                                        successLog.invoke()
                                    }

                                    webResourceResponse = WebResourceResponse(
                                        "text/html",
                                        "uft-8",
                                        stream
                                    )

                                    // The report flag is written only after a 200, so any failed
                                    // or non-matching attempt leaves it unset.
                                    val preferences = activity.preferences
                                    preferences.edit {
                                        putBoolean("floodlight_report_status", true)
                                    }
                                    preferences.apply()
                                }
                            } catch (e: IOException) {
                                val failMessage = "report fail!!! " + e
                                val failLog = LogInfoAction("Floodlight", failMessage)
                                if ("PRO" != "PRO") {
                                    failLog.invoke()
                                }
                            }
                        }
                        return webResourceResponse
                    }
                }
            }

            activity.findViewById<ConstraintLayout>(R.id.webViewContainer)
                .addView(webView)

            ViewClickBinder.setup(webView)

            // Loading this HTML fires the iframe request that shouldInterceptRequest picks up.
            // Because ord comes from Math.random, each load sends a different URL.
            webView.loadDataWithBaseURL(
                NativeUtils.lookup(4345),
                "\n            <!--" +
                    "\n            Start of Floodlight Tag: Please do not remove" +
                    "\n            Activity name of this tag: Wellness_Campaign_Android_First_Open" +
                    "\n            URL of the webpage where the tag is expected to be placed: http://site.example" +
                    "\n            This tag must be placed between the <body> and </body> tags, as close as possible to the opening tag." +
                    "\n            Creation Date: 02/18/2021" +
                    "\n            -->" +
                    "\n            <script type=\"text/javascript\">" +
                    "\n            var axel = Math.random() + \"\";" +
                    "\n            var a = axel * 10000000000000;" +
                    "\n            document.write('<iframe src=\"https://FLOODLIGHT_ID.fls.doubleclick.net/activityi;src=FLOODLIGHT_ID;type=wellness;cat=welln00;dc_lat=;dc_rdid=;tag_for_child_directed_treatment=;tfua=;npa=;gdpr=\${GDPR};gdpr_consent=\${GDPR_CONSENT_755};ord=' + a + '?\" width=\"1\" height=\"1\" frameborder=\"0\" style=\"display:none\"></iframe>');" +
                    "\n            </script>" +
                    "\n            <noscript>" +
                    "\n            <iframe src=\"https://FLOODLIGHT_ID.fls.doubleclick.net/activityi;src=FLOODLIGHT_ID;type=wellness;cat=welln00;dc_lat=;dc_rdid=;tag_for_child_directed_treatment=;tfua=;npa=;gdpr=\${GDPR};gdpr_consent=\${GDPR_CONSENT_755};ord=1?\" width=\"1\" height=\"1\" frameborder=\"0\" style=\"display:none\"></iframe>" +
                    "\n            </noscript>" +
                    "\n            <!-- End of Floodlight Tag: Please do not remove -->" +
                    "\n        ",
                "text/html",
                "uft-8",
                null
            )
        }
    }
}

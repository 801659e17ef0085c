package web

import android.webkit.WebView

/**
 * Holds the card-bind WebView for as long as the flow keeps this bridge.
 */
class JsBridge(val webView: WebView)

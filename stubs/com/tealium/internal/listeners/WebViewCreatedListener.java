/*
 * Stand-in for the tag-management SDK's WebView listener (the SDK is not served by any registry
 * here). The app hands one to the config; the stand-in creates no WebView, so it is never called.
 */
package com.tealium.internal.listeners;

import android.webkit.WebView;

public interface WebViewCreatedListener {
    void onWebViewCreated(WebView webView);
}

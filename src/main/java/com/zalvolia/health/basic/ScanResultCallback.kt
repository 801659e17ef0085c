/*
 * Receives a scan outcome from the camera scanner, builds a debug log line from the result text,
 * and passes result, bitmap and scale factor to the fragment's resultCb when set.
 */
package com.zalvolia.health.basic

import android.graphics.Bitmap
import app.bridge.Y
import com.google.zxing.Result as ScanResult
import app.ui2.LogDebugAction

class ScanResultCallback(private val fragment: QrScanFragment) :
    (ScanResult?, Bitmap?, Float) -> Unit {
    override fun invoke(result: ScanResult?, barcode: Bitmap?, scaleFactor: Float) {
        val msg = "result:" + (result?.text ?: Y.a(2096))
        val logAction = LogDebugAction("QrScanFragment", msg)
        // only logs outside the PRO configuration
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
        fragment.resultCb?.invoke(result, barcode, scaleFactor)
    }
}

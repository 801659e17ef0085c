/*
 * Contract for verifying a scanned code; the Int outcome arrives through the callback.
 */
package app.qrscan

import app.common.api.ApiCallbackBuilder

interface QrScanRequester {
    fun verifyQrCode(qrCode: String, callback: ApiCallbackBuilder.ApiResultCallback<Int>)
}

/*
 * Screen contract for QR scanning: loading state, a result intent or code for the caller, error
 * text, and finishing.
 */
package app.qrscan

import android.content.Context
import android.content.Intent

interface QrScanView {
    fun setResultIntent(intent: Intent?)

    fun finish()

    fun setResultCode(resultCode: Int)

    fun onLoading()

    fun unLoading()

    val context: Context

    fun onError(errorMsg: String)
}

package app.qrscan

import android.content.Intent
import android.os.Bundle

import annotations.ClassRoute
import annotations.ExtrasMarker
import annotations.ResultCallback

import com.zalvolia.health.app.home.fin.qrscan.QrScanErrorActivity

interface QrScanErrorNavigator {
    /**
     * Opens QrScanErrorActivity with the error code and the custom-scan flag in the extras under
     * the keys it reads them with; its result code and Intent come back through callback.
     */
    @ClassRoute(clazz = QrScanErrorActivity::class)
    fun showQrScanError(
        @ExtrasMarker extras: Bundle,
        @ResultCallback callback: (resultCode:Int, data: Intent?) -> Unit
    )
}

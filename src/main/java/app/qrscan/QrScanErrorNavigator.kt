package app.qrscan

import android.content.Intent

import annotations.ClassRoute
import annotations.ModeKey
import annotations.PrefKey
import annotations.ResultCallback

import com.zalvolia.health.app.home.fin.qrscan.QrScanErrorActivity

interface QrScanErrorNavigator {
    /**
     * Opens QrScanErrorActivity; its result code and Intent come back through callback.
     */
    @ClassRoute(clazz = QrScanErrorActivity::class)
    fun showQrScanError(
        @ModeKey(key = "error") errorCode: Int,
        @PrefKey(key = "custom-scan") useCustomScanPage: Boolean,
        @ResultCallback callback: (resultCode:Int, data: Intent?) -> Unit
    )
}

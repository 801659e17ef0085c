/*
 * Three lookups keyed by the scanned code string: code type, appointment result and scan result,
 * each returned as an ApiCall of its own response type.
 */
package app.health.qrscan

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.QrCodeTypeResp
import com.zalvolia.retrofit_data.entity.resposne.QrScanAppointmentResultResp
import com.zalvolia.retrofit_data.entity.resposne.QrScanResultResp

interface QrScanApi {
    fun queryAppointmentResult(code: String): ApiCall<QrScanAppointmentResultResp>

    fun queryScanResult(code: String): ApiCall<QrScanResultResp>

    fun queryCodeType(code: String): ApiCall<QrCodeTypeResp>
}

/*
 * Sends QR scan queries for QrScannerActivity through an AppApiService client. Each query builds
 * its call from the scanned code and passes it to ApiResultMapper.bindToActivity together with the
 * owning activity.
 */
package com.zalvolia.health.app.home.fin.qrscan

import apiclient.ApiClientFactory
import app.health.qrscan.QrScanApi
import result.ApiResultMapper
import com.zalvolia.retrofit_data.entity.request.QrCodeScanRequest
import com.zalvolia.retrofit_data.entity.resposne.QrCodeTypeResp
import com.zalvolia.retrofit_data.entity.resposne.QrScanAppointmentResultResp
import com.zalvolia.retrofit_data.entity.resposne.QrScanResultResp
import id.AppApiService
import app.bridge.Y
import io.reactivex.Observable

class QrScanRepository(private val activity: QrScannerActivity) : QrScanApi {


    /**
     * The name is resolved when the repository is constructed. The AppApiService itself is only
     * created when getApi first reads value.
     */
    private val api: Lazy<AppApiService> = Y.a(587).let { name ->
        ApiClientFactory.namedLazy(name, "name", name, AppApiService::class.java, null, 4)
    }

    fun getApi(): AppApiService {
        return api.value
    }

    override fun queryAppointmentResult(code: String): Observable<QrScanAppointmentResultResp> {
        return ApiResultMapper.bindToActivity(getApi().getQrScanAppointmentResult(code), activity)
    }

    override fun queryScanResult(code: String): Observable<QrScanResultResp> {
        // Unlike the other two queries, this one sends the code inside a QrCodeScanRequest body
        // instead of passing the string directly.
        return ApiResultMapper.bindToActivity(getApi().scanQrCode(QrCodeScanRequest(code)), activity)
    }

    override fun queryCodeType(code: String): Observable<QrCodeTypeResp> {
        return ApiResultMapper.bindToActivity(getApi().getQrCodeType(code), activity)
    }
}

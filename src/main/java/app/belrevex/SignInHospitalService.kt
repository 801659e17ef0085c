/*
 * Backend contract that resolves a scanned QR code into hospital sign-in data.
 */
package app.belrevex

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.SignInHospitalResp

interface SignInHospitalService {
    fun fetchHospitalInfo(qrCode: String): ApiCall<SignInHospitalResp>
}

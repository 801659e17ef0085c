/*
 * Pairs a QrScanResultIntegral with a QrResultBannerEntity and parcels both by delegating to their
 * own write and create code. The two parts are written back to back into the same Parcel, with no
 * separator or length between them. Reading therefore has to call the integral CREATOR first and
 * the banner CREATOR second.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class QrScanResultData(
    val integral: QrScanResultIntegral,
    val bannerEntity: QrResultBannerEntity
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        integral.writeToParcel(out,flags)
        bannerEntity.writeToParcel(out,flags)
    }

    class Creator : Parcelable.Creator<QrScanResultData> {
        override fun createFromParcel(parcel: Parcel): QrScanResultData {
            // Suppose flag is true and integral is "5". The parcel then holds 1, "5" and the four
            // banner strings, so the integral part must be consumed before the banner.
            val integralCreate = QrScanResultIntegral.CREATOR.createFromParcel(parcel)
            val bannerCreate = QrResultBannerEntity.CREATOR.createFromParcel(parcel)
            return QrScanResultData(integralCreate,bannerCreate)
        }

        override fun newArray(size: Int): Array<QrScanResultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrScanResultData> = Creator()
    }
}

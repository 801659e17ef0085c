/*
 * Holds one received coupon's id, effective time, status text and expiry time, and makes it a
 * Parcelable so it can pass between Android components. writeToParcel writes the four fields in
 * declaration order, and Creator reads them back in that same order, so the two must change
 * together.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ReceivedCouponData(
    val couponId: String,
    val effectiveDateTime: Long,
    val effectiveStatus: String,
    val expiryTime: Long
) : Parcelable {

    /**
     * The coupon counts as effective only when the status string is empty; any status text means
     * not effective.
     */
    fun isEffective() = TextUtils.isEmpty(effectiveStatus)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponId)
        parcel.writeLong(effectiveDateTime)
        parcel.writeString(effectiveStatus)
        parcel.writeLong(expiryTime)
    }

    class Creator : Parcelable.Creator<ReceivedCouponData> {
        override fun createFromParcel(parcel: Parcel): ReceivedCouponData {
            return ReceivedCouponData(
                parcel.readString()!!, parcel.readLong(),
                parcel.readString()!!, parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ReceivedCouponData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReceivedCouponData> = Creator()
    }
}

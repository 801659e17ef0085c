/*
 * A flag and an integral string, parcelled by hand with the Boolean stored as an Int.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class QrScanResultIntegral(
    val flag: Boolean,
    val integral: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is written as an Int: true becomes 1 and false becomes 0.
        out.writeInt((if (flag) 1 else 0))
        out.writeString(integral)
    }


    class Creator : Parcelable.Creator<QrScanResultIntegral> {
        override fun createFromParcel(parcel: Parcel): QrScanResultIntegral {
            // Any nonzero Int reads back as true, so 1 restores true and 0 restores false. The
            // string is read after it, matching the write order.
            return QrScanResultIntegral(
                parcel.readInt() != 0,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QrScanResultIntegral?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrScanResultIntegral> = Creator()
    }
}

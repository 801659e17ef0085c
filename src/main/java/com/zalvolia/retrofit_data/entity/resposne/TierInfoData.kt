/*
 * Carries couponType and nextLevelIntegral as two ints in a Parcel; createFromParcel reads them in
 * the order writeToParcel writes them, and TierDetailData embeds this block inline in its own
 * parcel and reads it back through CREATOR.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class TierInfoData(
    val couponType: Int,
    val nextLevelIntegral: Int
):Parcelable{

    companion object CREATOR : Parcelable.Creator<TierInfoData> {
        override fun createFromParcel(parcel: Parcel): TierInfoData {
            return TierInfoData(
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<TierInfoData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(couponType)
            writeInt(nextLevelIntegral)
        }
    }
}

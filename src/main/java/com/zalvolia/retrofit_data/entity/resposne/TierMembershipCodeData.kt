/*
 * Holds resultCode, newTier and preTier and passes them through a Parcel as three ints.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class TierMembershipCodeData(
    val resultCode: Int,
    val newTier: Int,
    val preTier: Int
):Parcelable{
    companion object CREATOR : Parcelable.Creator<TierMembershipCodeData> {
        override fun createFromParcel(parcel: Parcel): TierMembershipCodeData {
            // Arguments are read in the order writeToParcel writes them; swapping any two would
            // silently exchange values, since all three are ints and the parcel stores no field
            // names.
            return TierMembershipCodeData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TierMembershipCodeData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(resultCode)
            writeInt(newTier)
            writeInt(preTier)
        }
    }
}

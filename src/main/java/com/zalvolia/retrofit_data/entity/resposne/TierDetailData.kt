/*
 * Holds a tier summary (level, integral, levelExpiryTime, a milestone list, TierInfoData and an
 * optional invitationKey) and moves it across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order, including the nested
 * TierMilestoneItem and TierInfoData blocks. Those blocks are written inline with their own
 * writeToParcel, so no class name is stored, and they are read back directly through their own
 * CREATORs.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class TierDetailData(
    val integralRemainDays: String,
    val level: Int,
    val integral: Int,
    val levelExpiryTime: String,
    val mileStones: List<TierMilestoneItem>,
    val tierInfo: TierInfoData,
    val invitationKey: String?,
):Parcelable{
    // Falls back to 0 when levelExpiryTime is empty or not purely numeric.
    fun getExpiryTime():Long {
        // For example "1700" yields 1700, while "-5" or "12a" fail isDigitsOnly and yield 0.
        return if (TextUtils.isEmpty(levelExpiryTime) || !TextUtils.isDigitsOnly(levelExpiryTime)) {
            0
        } else
            levelExpiryTime.toLong()
    }

    companion object CREATOR : Parcelable.Creator<TierDetailData> {
        override fun createFromParcel(parcel: Parcel): TierDetailData {
            return TierDetailData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                mutableListOf<TierMilestoneItem>().apply {
                    // The count written by writeToParcel says how many milestone records follow; a
                    // count of 0 gives an empty list.
                    val mutableListSize=parcel.readInt()
                    repeat(mutableListSize){
                        add(TierMilestoneItem.CREATOR.createFromParcel(parcel))
                    }
                },
                TierInfoData.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TierDetailData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(integralRemainDays)
            writeInt(level)
            writeInt(integral)
            writeString(levelExpiryTime)
            writeInt(mileStones.size)
            mileStones.forEach{
                it.writeToParcel(parcel,flags)
            }
            tierInfo.writeToParcel(parcel,flags)
            writeString(invitationKey)
        }
    }
}

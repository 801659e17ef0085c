/*
 * Holds one milestone entry of coupon fields, long times and int state, and serializes it field by
 * field through a Parcel. received, voucherStatus and description are mutable, so whatever values
 * they hold at write time are what gets parceled. The item is parceled both on its own and inline
 * inside TierDetailData's milestone list, so writeToParcel and createFromParcel must keep the same
 * field order and types.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class TierMilestoneItem(
    val couponName: String,
    val createTime: Long,
    val targetIntegral: Int,
    var received: Int,
    var voucherStatus: Int,
    val updateTime: Long,
    val expiryTime: Long,
    val id: String,
    val couponValue: String,
    val attachmentUrl: String,
    val couponCategory: String,
    val shortName: String,
    var description: String,
    val title: String,
    val couponId: String,
    val effectiveDateTime: Long,
    val effectiveStatus: String
) :Parcelable{
    // An item counts as effective when it carries no effective status.
    val isEffective:Boolean
        get() = TextUtils.isEmpty(effectiveStatus)

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString,
     * and it is not written to the parcel: a recreated item starts with false.
     */
    var isParsed :Boolean=false

    companion object CREATOR : Parcelable.Creator<TierMilestoneItem> {
        override fun createFromParcel(parcel: Parcel): TierMilestoneItem {
            // Each string is read with !!, so a null in any string slot throws
            // NullPointerException. The four longs and three ints sit between the strings exactly
            // where writeToParcel puts them.
            return TierMilestoneItem(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<TierMilestoneItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are stored in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(couponName)
            writeLong(createTime)
            writeInt(targetIntegral)
            writeInt(received)
            writeInt(voucherStatus)
            writeLong(updateTime)
            writeLong(expiryTime)
            writeString(id)
            writeString(couponValue)
            writeString(attachmentUrl)
            writeString(couponCategory)
            writeString(shortName)
            writeString(description)
            writeString(title)
            writeString(couponId)
            writeLong(effectiveDateTime)
            writeString(effectiveStatus)
        }
    }
}

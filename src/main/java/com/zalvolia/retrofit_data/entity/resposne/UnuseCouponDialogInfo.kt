/*
 * Carries one coupon's dialog fields and flattens them to and from an Android Parcel, so instances
 * can pass between components.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class UnuseCouponDialogInfo(
    val attachmentUrl: String,
    val discount: String,
    val expiryTime: Long,
    val id: Int,
    val isFree: Int,
    val name: String,
    val unit: String,
    val useTime: Int,
    val countdownReminder: Int
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<UnuseCouponDialogInfo> {
        override fun createFromParcel(parcel: Parcel): UnuseCouponDialogInfo {
            // Reads values in the order writeToParcel writes them (string, string, long, int, int,
            // string, string, int, int); any mismatch shifts every later field, and !! throws if a
            // string slot was null.
            return UnuseCouponDialogInfo(
                parcel.readString()!!,
                     parcel.readString()!!,
                     parcel.readLong(),
                     parcel.readInt(),
                     parcel.readInt(),
                     parcel.readString()!!,
                     parcel.readString()!!,
                     parcel.readInt(),
                     parcel.readInt()
            )
        }

        /**
         * Returns a new array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UnuseCouponDialogInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This write order must stay in step with createFromParcel; flags are ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.attachmentUrl)
        out.writeString(this.discount)
        out.writeLong(this.expiryTime)
        out.writeInt(this.id)
        out.writeInt(this.isFree)
        out.writeString(this.name)
        out.writeString(this.unit)
        out.writeInt(this.useTime)
        out.writeInt(this.countdownReminder)
    }



    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

}

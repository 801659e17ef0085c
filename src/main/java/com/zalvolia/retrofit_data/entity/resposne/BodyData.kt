/*
 * Holds one body measurement record and implements Parcelable, so it can be packed into an Android
 * Parcel and rebuilt. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class BodyData(
    val bmi:String,
    val createTime:Long,
    val height:String,
    val id : Int,
    val uid:Int,
    val updateTime: Long,
    val waistline: Int,
    val weight:String
    ):Parcelable{
    override fun describeContents() = 0

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in exactly this
     * order, so reordering or adding a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(bmi)
            writeLong(createTime)
            writeString(height)
            writeInt(id)
            writeInt(uid)
            writeLong(updateTime)
            writeInt(waistline)
            writeString(weight)
        }

    }
    companion object CREATOR : Parcelable.Creator<BodyData> {
        override fun createFromParcel(parcel: Parcel): BodyData {
            // Each readString result is forced non-null with !!, so a null string in the parcel
            // throws a NullPointerException here.
            return BodyData(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BodyData?> {
            return arrayOfNulls(size)
        }
    }

}

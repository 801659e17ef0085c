/*
 * Carries a result code, an optional membership code and a level, and flattens them into an
 * Android Parcel.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class EidParseData(
    val result: Int,
    val membershipCode : String?,
    val level: Int
)   : Parcelable{
    companion object {
        const val VALID = 0
        const val USED = 1
        const val LEVEL_NOT_MATCH = 2
        const val INVALID = 3
        const val EMPTY_INVITATION_KEY = 4

        @JvmField
        val CREATOR: Parcelable.Creator<EidParseData> = object : Parcelable.Creator<EidParseData> {

            // Reads the fields in the same int, string, int order that writeToParcel writes them,
            // so changing one order without the other corrupts every field.
            override fun createFromParcel(source: Parcel): EidParseData {
                return EidParseData(
                    source.readInt(),
                    source.readString(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<EidParseData?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(result)
        // A null membershipCode is written as a null string and reads back as null.
        out.writeString(membershipCode)
        out.writeInt(level)
    }
}

/*
 * Pairs an error code with optional parse data and parcels both, nesting the parse data's own
 * layout inside this one.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class EidResultData(
    val errorCode: Int = -1,
    val parseData: EidParseData?) :Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EidResultData> {
            override fun createFromParcel(parcel: Parcel): EidResultData {
                return EidResultData(
                    parcel.readInt(),
                    if(parcel.readInt() == 0) null else EidParseData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<EidResultData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errorCode)


        // A 0 or 1 flag tells createFromParcel whether nested fields follow, so a null parseData
        // writes only the error code and then 0.
        if(parseData == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parseData.writeToParcel(parcel, flags)
        }


    }


}

/*
 * Four banner strings made Parcelable by hand so they can be passed in an Android Bundle or
 * Intent. writeToParcel writes content, thumb, linkUrl and bankName in constructor order, and
 * Creator reads them back in that same order. The two lists must change together, or the values
 * land in the wrong fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class QrResultBannerEntity(
    val content: String,
    val thumb: String,
    val linkUrl: String,
    val bankName: String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeString(thumb)
        out.writeString(linkUrl)
        out.writeString(bankName)
    }


    class Creator : Parcelable.Creator<QrResultBannerEntity> {
        /**
         * All four fields are non-null Strings, so each slot read here holds a string; a null slot
         * would make the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): QrResultBannerEntity {
            return QrResultBannerEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QrResultBannerEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrResultBannerEntity> = Creator()
    }

}

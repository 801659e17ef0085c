/*
 * Carries home-dialog data between Android components through a Parcel. writeToParcel and
 * Creator.createFromParcel must use the same field order, or values land in the wrong fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class NormalHomeDialogInfo(
    val linkPage:Int,
    val des:String,
    val imageUrl:String,
    val id:Int,
    val title:String,
    val type:Int
):Parcelable{
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * rebuilding a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NormalHomeDialogInfo> = Creator()
    }

    class Creator : Parcelable.Creator<NormalHomeDialogInfo> {

        /**
         * Reads Int, String, String, Int, String, Int, in exactly the order writeToParcel writes
         * them; each !! throws if a string comes back null.
         */
        override fun createFromParcel(`in`: Parcel): NormalHomeDialogInfo =
            NormalHomeDialogInfo(`in`.readInt(),`in`.readString()!!,`in`.readString()!!,`in`.readInt(),`in`.readString()!!,`in`.readInt())

        override fun newArray(size: Int): Array<NormalHomeDialogInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(linkPage)
        out.writeString(des)
        out.writeString(imageUrl)
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(type)
    }
}

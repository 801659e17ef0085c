/*
 * Represents one message-center entry that can cross Android process or component boundaries as a
 * Parcelable. Its read state is derived from the mutable status field, where 2 means read.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and with the
 * same types, or values shift into the wrong properties.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.os.Parcel
import android.os.Parcelable

data class MessageCenterInfo(
    val title: String,

    val introduction: String,

    val createTime: Long,

    val catage: Int,

    val id: Int,

    val type: Int,

    var status: Int,

    val messageId: Int
) : Parcelable {

    /**
     * Read state is derived from status each time rather than stored, so it tracks later changes
     * made by setRead.
     */
    val isRead: Boolean
        get() {
            return status == 2
        }

    /**
     * status is the only var, so after this call equals and hashCode differ from an unread copy of
     * the same message.
     */
    fun setRead() {
        status = 2
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Field order here (title, introduction, createTime, catage, id, type, status, messageId) is
     * the contract createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(introduction)
        out.writeLong(createTime)
        out.writeInt(catage)
        out.writeInt(id)
        out.writeInt(type)
        out.writeInt(status)
        out.writeInt(messageId)
    }

    companion object {
        const val TYPE_WEBINAR_RELEASE = 1//网络研讨会发布
        const val TYPE_LIMITED_TIME_OFFER_1 = 2//抢购1
        const val TYPE_REGISTRATION_SUCCESS = 3
        const val TYPE_MY_COUPON = 4//我的优惠券

        const val TYPE_LIMITED_TIME_OFFER_2 = 5
        const val TYPE_LIMITED_TIME_OFFER_3 = 6
        const val TYPE_MEMBERSHIP_EXPIRATION = 7//会员2周
        const val TYPE_MEMBERSHIP_SILVER = 8

        const val TYPE_ESHOP = 9//eshop上架提醒
        const val TYPE_LIMITED_TIME_OFFER_4 = 10
        const val TYPE_LIMITED_TIME_OFFER_5 = 11
        const val TYPE_TIER_DETAIL = 15//用户会员等级变化

        const val TYPE_FIN_FIT = 16//fin-fit学科通知
        const val TYPE_HOME_PAGE = 17//首页muc消息
        const val TYPE_LUCKY_DRAW = 18//抽送一抽中奖消息通知

        @JvmField
        val CREATOR: Parcelable.Creator<MessageCenterInfo> =
            object : Parcelable.Creator<MessageCenterInfo> {
                // The !! on each readString throws if a null string was stored; writeToParcel only
                // writes the non-null title and introduction.
                override fun createFromParcel(parcel: Parcel) = MessageCenterInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

                // Returns an array filled with nulls for the framework to populate.
                override fun newArray(size: Int) = arrayOfNulls<MessageCenterInfo>(size)
            }
    }

}

/*
 * Maps a MessageCenterInfo into a GBAMessage, choosing the message type from its catage code and
 * carrying its title and introduction as title and body; any other input fails the cast.
 */
package com.zalvolia.health.push

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo
import app.message.GBAMessage
import app.bridge.Y
import java.util.Observable

internal class MessageCenterMapper(observable: Observable):
    MyMessageDispatcher(observable) {
    override fun convert( o: Any?): Any {
        return (o as MessageCenterInfo).run {
            // Codes 1 to 7 each select one type; any other code, such as 0, yields NONE.
            val type= when(catage){
                7-> GBAMessage.MessageType.TYPE_MEMBERSHIP_EXPIRATION
                6-> GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER3
                5-> GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER2
                4-> GBAMessage.MessageType.TYPE_COUPON_LIST
                3-> GBAMessage.MessageType.TYPE_REGISTRATION_SUCCESS
                2-> GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER1
                1-> GBAMessage.MessageType.TYPE_WEBINAR_RELEASE
                else-> GBAMessage.MessageType.NONE
            }
            // Only webinar releases carry extras: the message id as a string under key Y.a(5003);
            // all other types get null.
            val bundleMsg: Bundle?= if(type== GBAMessage.MessageType.TYPE_WEBINAR_RELEASE) bundleOf(Pair(Y.a(5003),messageId.toString()))else null
            GBAMessage(
                type = type,
                title = title,
                body = introduction,
                extras = bundleMsg
            )
        }
    }
}

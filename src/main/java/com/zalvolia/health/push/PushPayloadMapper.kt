/*
 * Maps a push payload, given as a Pair of a numeric code and a value, into a GBAMessage with empty
 * title and body. The code is looked up in a first table and, only if absent there, in a fallback
 * table; the value travels in the extras bundle. Inputs that are not a Pair produce null.
 */
package com.zalvolia.health.push

import android.os.Bundle
import androidx.core.os.bundleOf
import app.message.GBAMessage
import app.message.GBAMessage.MessageType
import app.bridge.Y
import java.util.Observable

internal class PushPayloadMapper(observable: Observable) : MyMessageDispatcher(observable) {

    //将对象转换为另一种格式。
    override fun convert(o: Any?): Any? {
        var message: GBAMessage? = null
        // The first table wins for shared codes: 15 gives MILESTONE here, so the fallback's
        // TYPE_TIER_DETAIL for 15 is never reached.
        val type = when ((o as? Pair<*, *>)?.first) {
            9 -> MessageType.TYPE_ESHOP
            4 -> MessageType.TYPE_COUPON_LIST
            8 -> MessageType.TYPE_UPGRADE_VIP_SILVER
            7 -> MessageType.TYPE_UPGRADE_VIP_GOLD
            15 -> MessageType.MILESTONE
            16 -> MessageType.TYPE_LANDING_FIN_FIT
            17 -> MessageType.TYPE_HOME_PAGE
            18 -> MessageType.TYPE_LUCKY_DRAW
            19 -> MessageType.TYPE_DYNAMIC_DETAIL
            20 -> MessageType.TYPE_LANDING_HOT_CHALLENGE
            21 -> MessageType.TYPE_E_APPOINTMENT_INSURANCE
            22 -> MessageType.TYPE_E_APPOINTMENT_MPF
            23 -> MessageType.TYPE_SIMPLY_FUND
            24 -> MessageType.OPEN_HANG_SENG_BANK_ACCOUNT
            25 -> MessageType.SIGN_IN_TO_EARN_POINTS
            26 -> MessageType.HEALTH_SERVICES_HOME
            27 -> MessageType.MINE
            28 -> MessageType.TYPE_HEALTH_INFO_LANDING
            29 ->MessageType.POINTS_REDEMPTION_PAGE //兑换界面
            29 ->MessageType.CARD_BIND
            30 ->MessageType.OLIVE_REDEMPTION_CODE //查看兑换码
            31 -> MessageType.TAILS
            32 ->MessageType.INVITATION_COURTESY //邀请有礼
            33 -> MessageType.MY_POINTS//积分记录
            34 -> MessageType.STAMP_CARD //电子印花
            else -> null
        } ?: when ((o as? Pair<*, *>)?.first) {
            // Reached only for codes absent above, so only 1, 2, 3, 5, 6, 10 and 11 get their type
            // here; anything else unmatched gives NONE.
            2 -> MessageType.TYPE_LIMITED_TIME_OFFER1
            3 -> MessageType.TYPE_REGISTRATION_SUCCESS
            4 -> MessageType.TYPE_COUPON_LIST
            5 -> MessageType.TYPE_LIMITED_TIME_OFFER2
            6 -> MessageType.TYPE_LIMITED_TIME_OFFER3
            7 -> MessageType.TYPE_MEMBERSHIP_EXPIRATION
            8 -> MessageType.TYPE_UPGRADE_VIP_SILVER
            9 -> MessageType.TYPE_ESHOP
            10 -> MessageType.TYPE_LIMITED_TIME_OFFER4
            11 -> MessageType.TYPE_LIMITED_TIME_OFFER5
            15 -> MessageType.TYPE_TIER_DETAIL
            1 -> MessageType.TYPE_WEBINAR_RELEASE
            16 -> MessageType.TYPE_LANDING_FIN_FIT
            17 -> MessageType.TYPE_HOME_PAGE
            18 -> MessageType.TYPE_LUCKY_DRAW
            else -> MessageType.NONE
        }
        val pair = (o as? Pair<*, *>)
        if (pair != null) {
            var bundle1: Bundle?=null;
            // Code 1 stores the value under key Y.a(5009); every other code, including unmatched
            // ones, stores it under "id".
            if (pair.first == 1) {
                bundle1 = bundleOf(Pair(Y.a(5009),pair.second))
            } else {
                bundle1 = bundleOf(Pair("id",pair.second))
            }
            message = GBAMessage(
                type = type,
                title = "",
                body = "",
                extras = bundle1
            )
        }
        // Null whenever o is not a Pair, even though type has already fallen back to NONE.
        return message
    }

}

/*
 * An in-app message with a type, title, body and optional extras. deliver merges new extras into
 * the message, may mark it ready, and calls the onShow callback only once it is ready. Equality
 * and hashing use the data fields but leave out the callback and readiness. typeOf turns integer
 * codes into MessageType values.
 */
package app.message

import android.content.Context
import android.os.Bundle
import java.io.Serializable

/**
 * 消息类
 */
class GBAMessage(val type: MessageType, val title: String, val body: String, var extras: Bundle? = null) :
    Serializable {

    /**
     * obj1 to obj3 are read-only and set to null here. So in equals they always match, and in
     * hashCode each adds 0.
     */
    val obj1: Any? = null
    val obj2: Any? = null
    val obj3: Any? = null
    /**
     * onShow and ready are left out of equals, hashCode and toString. Two messages that differ
     * only in callback or readiness therefore compare equal.
     */
    var onShow: Function1<Context?, Unit>? = null
    private var ready = false

    /** Marks the message ready before it is delivered (sticky messages). */
    var isReady: Boolean
        get() = ready
        set(value) {
            ready = value
        }

    /**拼接数据*/
    fun deliver(context: Context, bundle: Bundle?, readyNow: Boolean) {
        // With existing extras, putAll copies in the new bundle's keys and overwrites any matching
        // ones. Otherwise the passed bundle itself becomes extras, so later changes to that bundle
        // show through. A null bundle leaves extras as they are.
        if (bundle != null) {
            if (extras != null) extras!!.putAll(bundle)
            else extras = bundle
        }

        // Readiness only moves from false to true here; readyNow=false never resets a message that
        // is already ready. For example, deliver(readyNow=false) stores extras without showing,
        // and a later deliver(readyNow=true) marks the message ready and shows it.
        if (!ready) {
            if (readyNow) {
                ready = true
            }
        }

        // Once ready, every call to deliver invokes onShow again. If onShow is null, nothing is
        // shown.
        if (ready) {
            onShow?.invoke(context)
        }
    }

    enum class MessageType {
        NONE,

        /**注册处理逻辑*/
        TYPE_REGISTRATION_SUCCESS,

        /**vip升级*/
        TYPE_UPGRADE_VIP_SILVER,

        /**vip升级*/
        TYPE_UPGRADE_VIP_GOLD,

        /**vip过期*/
        TYPE_MEMBERSHIP_EXPIRATION,

        /**直播*/
        TYPE_WEBINAR_RELEASE,

        /**限时计划*/
        TYPE_LIMITED_TIME_OFFER1,

        /**限时计划*/
        TYPE_LIMITED_TIME_OFFER2,

        /**限时计划*/
        TYPE_LIMITED_TIME_OFFER3,

        /**登录*/
        TYPE_LOGIN,

        /**注册*/
        TYPE_REGISTER,

        /**优惠*/
        TYPE_COUPON_LIST,

        /**优惠*/
        TYPE_COUPON_DETAIL,

        /**错误页*/
        TYPE_ERROR_PAGE,

        /**e-shop*/
        TYPE_ESHOP,

        /**平常打卡*/
        SIGN_IN_TO_EARN_POINTS,

        /**银行开户*/
        OPEN_HANG_SENG_BANK_ACCOUNT,

        /**保险计划*/
        UNDERSTANDING_INSURANCE_PLANS,

        /**限时优惠*/
        TYPE_LIMITED_TIME_OFFER4,

        /**限时优惠*/
        TYPE_LIMITED_TIME_OFFER5,

        /**会员等级*/
        TYPE_TIER_DETAIL,

        /**保险预约*/
        TYPE_E_APPOINTMENT_INSURANCE,

        /**MPF预约*/
        TYPE_E_APPOINTMENT_MPF,

        /**限时优惠*/
        TYPE_LIMITED_TIME_OFFER6,

        /**fin&fit标签页*/
        TYPE_LANDING_FIN_FIT,

        /**热门挑战标签页*/
        TYPE_LANDING_HOT_CHALLENGE,

        /**主页*/
        TYPE_HOME_PAGE,

        /**健康资讯*/
        TYPE_HEALTH_INFO_LANDING,

        /**动态详情*/
        TYPE_DYNAMIC_DETAIL,

        /**基金*/
        TYPE_SIMPLY_FUND,

        /**抽奖*/
        TYPE_LUCKY_DRAW,

        /** 健康提升-健康里程碑 */
        MILESTONE,

        /**我的*/
        MINE,

        /**健康服务主页*/
        HEALTH_SERVICES_HOME,

        /**绑卡*/
        CARD_BIND,

        /**积分兑换页*/
        POINTS_REDEMPTION_PAGE,

        /**兑换码*/
        OLIVE_REDEMPTION_CODE,

        TAILS,

        /**邀请码页面*/
        INVITATION_COURTESY,

        /**积分界面*/
        MY_POINTS,

        /**MGM页面*/
        MGM,

        /**邀请朋友*/
        INVITE_FRIEND,

        /**积分转换*/
        POINTS_CONVERSION,

        /**推送设置*/
        PUSH_SETTING,

        /**印花*/
        STAMP_CARD,

        /**设置主页*/
        SETTINGS_MAIN;
    }

    /**
     * Uses the same fields as hashCode, so equal messages hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GBAMessage) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (extras != other.extras) return false
        if (obj1 != other.obj1) return false
        if (obj2 != other.obj2) return false
        if (obj3 != other.obj3) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual 31 multiplier; a null field adds 0.
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (obj1?.hashCode() ?: 0)
        result = 31 * result + (obj2?.hashCode() ?: 0)
        result = 31 * result + (obj3?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "GBAMessage(type=$type, title=$title, body=$body, extras=$extras, obj1=$obj1, obj2=$obj2, obj3=$obj3)"
    }


    companion object {
        /**类型转换*/
        fun typeOf(value: Int): MessageType? {
            return when (value) {
                1 -> MessageType.TYPE_LIMITED_TIME_OFFER1
                2 -> MessageType.TYPE_LIMITED_TIME_OFFER2
                3 -> MessageType.TYPE_UPGRADE_VIP_SILVER
                4 -> MessageType.TYPE_UPGRADE_VIP_GOLD
                5 -> MessageType.TYPE_LOGIN
                6 -> MessageType.TYPE_REGISTER
                9 -> MessageType.TYPE_COUPON_LIST
                10 -> MessageType.UNDERSTANDING_INSURANCE_PLANS
                11 -> MessageType.OPEN_HANG_SENG_BANK_ACCOUNT
                12 -> MessageType.SIGN_IN_TO_EARN_POINTS
                13 -> MessageType.TYPE_LIMITED_TIME_OFFER4
                14 -> MessageType.TYPE_LIMITED_TIME_OFFER5
                15 -> MessageType.TYPE_TIER_DETAIL
                16 -> MessageType.TYPE_E_APPOINTMENT_INSURANCE
                17 -> MessageType.TYPE_E_APPOINTMENT_MPF
                19 -> MessageType.TYPE_LIMITED_TIME_OFFER6
                20 -> MessageType.TYPE_LIMITED_TIME_OFFER3
                21 -> MessageType.TYPE_LANDING_FIN_FIT
                22 -> MessageType.TYPE_ESHOP
                23 -> MessageType.TYPE_LANDING_HOT_CHALLENGE
                24 -> MessageType.TYPE_HEALTH_INFO_LANDING
                25 -> MessageType.TYPE_DYNAMIC_DETAIL
                26 -> MessageType.TYPE_HOME_PAGE
                27 -> MessageType.TYPE_SIMPLY_FUND
                28 -> MessageType.TYPE_LUCKY_DRAW
                29 -> MessageType.OLIVE_REDEMPTION_CODE
                31 -> MessageType.INVITATION_COURTESY
                32 -> MessageType.CARD_BIND
                33 -> MessageType.PUSH_SETTING
                34 -> MessageType.STAMP_CARD
                35 -> MessageType.SETTINGS_MAIN
                else -> null
            }
        }
    }
}

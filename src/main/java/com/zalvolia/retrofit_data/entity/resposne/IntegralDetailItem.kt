/*
 * Describes one integral detail entry: when it happened, the amount as text, a numeric type code,
 * a remark and display text. The type field is a plain Int, and nothing in this class checks that
 * it matches one of the companion constants, so an unlisted number passes through unchanged.
 */
package com.zalvolia.retrofit_data.entity.resposne

/**
 * The integral here is a String, while the balance in IntegralDetailData is an Int, so adding
 * entries up needs a parse first. The createTime here is a Long timestamp, unlike the Int
 * createTime in Image.
 */
data class IntegralDetailItem(
    val createTime: Long,   //时间戳
    val integral: String,   //积分
    val type: Int,   // 查看 TYPE
    val remark: String,  //备注
    val copyWriting: String    //文案
) {
    /**
     * The constants are not listed in number order: 7 comes before 5 and 6, and 18 and 19 come
     * after 17. None of 32 to 34 has a constant, so a number in that gap has no name here.
     */
    companion object {
        // 每日达标, 1
        const val TYPE_DAILY_ACHIEVEMENT = 1
        // 连续7日运动达标, 2
        const val TYPE_DAILY_ACHIEVEMENT_7 = 2
        // 连续28日运动达标  3
        const val TYPE_DAILY_ACHIEVEMENT_28 = 3
        // 推荐新用户，4
        const val TYPE_REFEREE_REGISTER = 4
        // 开通账户, 7
        const val TYPE_ACCOUNT_OPENING = 7
        // 完善信息, 5
        const val TYPE_COMPLETE_MY_PROFILE = 5
        // 配对佩戴设备, 6
        const val TYPE_WEARABLE_PAIRING = 6
        // 挑战步数, 8
        const val TYPE_CHALLENGE_STEP = 8
        // 阅览健康资讯, 9
        const val TYPE_HEALTH_INFO = 9
        // 注册, 10
        const val TYPE_REGISTER = 10
        // QHMS 医疗服务, 11
        const val TYPE_MEDICAL_SERVICE_QHMS = 11
        // 视像健康谘询, 12
        const val TYPE_VIDEO_CONSULTATION = 12
        // 网上商店, 13
        const val TYPE_E_SHOP = 13
        // 保险, 14
        const val TYPE_INSURANCE = 14
        // 健康问卷调查, 15
        const val TYPE_HEALTH_QUIZ = 15
        // 网上购物服务, 16
        const val TYPE_SHOPPING_SERVICE = 16
        // 预约分行, 17
        const val TYPE_BRANCH_BOOKING = 17
        // 连续14日运动达标, 18
        const val TYPE_DAILY_ACHIEVEMENT_14 = 18
        // 连续21日运动达标, 19
        const val TYPE_DAILY_ACHIEVEMENT_21 = 19
        // QHMS 健康服务, 20
        const val TYPE_HEALTH_SERVICE_QHMS = 20
        // CUHKMC 健康服务, 21
        const val TYPE_HEALTH_SERVICE_CUHKMC = 21
        // 扫码_强积金, 22
        const val TYPE_SCAN_CODE_MPF = 22
        // 扫码_保险, 23
        const val TYPE_SCAN_CODE_INSURANCE = 23
        // 开通简易基金服务平台, 24
        const val TYPE_SIMPLY_FUND_OPENING = 24
        // 投资简易基金服务平台, 25
        const val TYPE_SIMPLY_FUND_INVESTMENT = 25
        // 幸运抽奖, 26
        const val TYPE_LUCKY_DRAW = 26
        // 积分兑换卡 ,27
        const val TYPE_CARD_CONVERSION = 27
        // 积分兑换卡冲正 ,28
        const val TYPE_CARD_CONVERSION_REVERSAL = 28
        // 积分卡调整 ,29
        const val TYPE_CARD_ADJUSTMENT = 29
        // 清零积分 ,30
        const val TYPE_CLEAN_UP_POINTS = 30
        // CMS赠送积分更新类型 ,31
        const val TYPE_CMS_ADD_POINTS = 31
        //35 优惠码积分
        const val TYPE_OLIVE_PROMO_CODE_POINTS = 35
        // API积分动态更新 ，36
        const val TYPE_API_DYNAMIC = 36
    }
}

package com.zalvolia.retrofit_data.entity.resposne

/**
 * Codes are not listed in numeric order, and 7, 8 and 18 are skipped; check every entry before
 * adding one so no value repeats.
 */
object MB4InternalCode {
    // Time limit offer 1
    const val TIME_LIMIT_1 = 1

    // Time limit offer 2
    const val TIME_LIMIT_2 = 2

    // My Coupon page
    const val MY_COUPON = 9

    // Explore insurance
    const val EXPLORE_INSURANCE = 10

    // Open bank accounts
    const val OPEN_BANK_ACCOUNT = 11

    // Check in
    const val CHECK_IN = 12

    // Time limit offer 4
    const val TIME_LIMIT_4 = 13

    // Tier milestone
    const val TIER_MILESTONE = 15

    // e-appointment - insurance
    const val E_APPOINTMENT_INSURANCE = 16

    // e-appointment - MPF
    const val E_APPOINTMENT_MPF = 17

    /**
     * Declared before 22, 21 and 23, so reading order here says nothing about values.
     */
    const val HEALTH_INFO_LANDING = 24

    // Landing page Eshop
    const val LANDING_ESHOP = 22

    // Landing page Finfit
    const val LANDING_FINFIT = 21

    // Landing page Hot challenge
    const val LANDING_HOT_CHALLENGE = 23

    // Lucky draw
    const val LUCKY_DRAW = 28


    // Login
    const val LOGIN = 5

    // Registration
    const val REGISTRATION = 6

    // VIP silver guide
    const val VIP_SILVER_GUIDE = 3

    // VIP gold guide
    const val VIP_GOLD_GUIDE = 4

    const val DYNAMIC_DETAIL = 25

    const val HOME_PAGE = 26

    const val SIMPLY_FUND = 27

    const val TIME_LIMIT_3 = 20

    const val TIME_LIMIT_5 = 14

    const val TIME_LIMIT_6 = 19
}

/*
 * Holds the string constants of the tracking layer. These are the instance name, event and page
 * namespaces, data-layer key names and fixed values, nested in objects so callers write paths such
 * as TealiumConstants.Values.STATUS_NOT_LOGGED_IN. Every member is a const val, so the compiler
 * inlines each string where it is used. Nothing here has state or behaviour, and TealiumDefault
 * reads the pre-logon status from Values.
 */
package com.zalvolia.health.tealium

/**
 * Only the string values matter at runtime. Renaming a constant changes no behaviour once callers
 * are recompiled, while editing a string changes what every caller passes.
 */
object TealiumConstants {
    const val INSTANCE = "tealium-main"

    /**
     * Constant names and values do not always match: TIER_MAIN_PAGE holds
     * membership-tier-page-loaded and SSO_LOGIN_BY_SSO holds logon_user_selected_sso, so search by
     * value when tracing an event. Values mix hyphenated, snake_case and camelCase forms, and each
     * is an exact string, so keep spelling and case when editing.
     */
    object Namespaces {
        const val MAIN_TAB_HOME = "main-tab-home"
        const val MAIN_TAB_E_SHOP = "main-tab-eshop"
        const val MAIN_TAB_INSURANCE = "main-tab-insurance"
        const val MAIN_TAB_FIN_FIT = "main-tab-finfit"
        const val MAIN_TAB_MY_PROFILE = "main-tab-my-profile"
        const val SHARE_INVITE = "share-invite"
        const val SHARE_ITEM = "share-item"
        const val HEALTH_DASHBOARD = "health-dashboard"
        const val OPEN_HANGSENG_WEBPAGE_FROM_POINTS_BENEFITS = "open-hangseng-web-page"
        const val OPEN_HANGSENG_WEBPAGE_FROM_POINTS_BENEFITS_CONFIRM_BUTTON =
            "open-hangseng-web-page-confirm-button"
        const val ONLINE_RESERVATION_CLICK = "online_reservation_click"
        const val BIND_FAIL_DIALOG_SHOW = "bind_fail_dialog_show"
        const val UNBIND_FAIL_DIALOG_SHOW = "unbind_fail_dialog_show"
        const val UNBIND_SUCCESS_DIALOG_SHOW = "unbind_success_dialog_show"
        const val CARD_IS_BOUND = "card_is_bound"
        const val CARD_IS_NOT_BOUND = "card_is_not_bound"
        const val INVITATION_KEY_GO_DAASC_DISCLAIMER =
            "invitation_key_page_go_daasc_disclaimer"
        const val CARD_SETTING = "card_setting"
        const val CARD_SETTING_UNBIND_LATER = "card_setting_unbind_later"
        const val CARD_SETTING_UNBIND_EVENT = "card_setting_unbind_event"
        const val CARD_BOUND_SUCCESS = "card_bound_success"
        const val HS_INSURANCE_INTRO_PAGE = "hs-insurance-introduce-page"
        const val DAILY_HEALTH_DATA = "daily-health-data"
        const val TIER_MAIN_PAGE = "membership-tier-page-loaded"
        const val TIER_UPGRADE_PAGE = "membership-tier-upgrade-page"
        const val TIER_REDEEM_POINT_EVENT = "membership-tier-redeem-point-event"
        const val TIER_VIEW_BENEFIT_EVENT = "membership-tier-view-benefit-event"
        const val TIER_COUPON_COLLECT_EVENT = "membership-tier-coupon-collect-event"
        const val TIER_UPGRADE_DIALOG = "membership-tier-upgrade-dialog"
        const val SCAN_QRCODE_SIGN_IN_CLICK = "scan_qrcode_sign_in_click"
        const val SIGN_IN_GET_POINT_PAGE_SHOW = "sign_in_get_point_page_show"
        const val AUTHORIZATION_CONFIRMATION_TAG =
            "authorization-confirmation-button"
        const val TIER_CANCER_PREMIUM_DISCOUNT_PAGE =
            "tier-e-cancer-pro-discount-page"
        const val FINFIT_E_CANCER_PRO_DISCOUNT_PAGE =
            "finfit-ecancerpro-discount-page"
        const val SIMPLY_FUND_DETAIL_PAGE = "simplyFund-page"
        const val SIMPLY_FUND_DETAIL_BTN_CLICK =
            "simplyFund-detail-hangseng-btn-click"
        /**
         * The trailing asterisks are part of the literal value, and nothing in this object expands
         * them.
         */
        const val FINFIT_E_APPOINTMENT = "finfit-e-appointment-**"
        const val CHANGE_DATA_SOURCE = "change-data-source"
        const val ACC_OPENING_APPOINTMENT_PAGE = "acc-open-appointment-page"
        const val ACC_OPENING_APPOINTMENT_QR_EVENT = "acc-open-appointment-qr_event"
        const val ACC_OPENING_APPOINTMENT_MAKE_EVENT = "acc-open-make-appointment-event"
        const val NTT_ERROR_ON_INPUT_PAGE = "ntt_error_on_input_page"
        const val DASHBOARD_CHALLENGE_REWARD = "dashboard-challenge-reward"
        const val TIER_HEALTH_CARE_OFFERS_PAGE =
            "tier-health-care-service-offers-page"
        const val TIER_CASH_DOLLAR_OFFERS_PAGE =
            "tier-cash-dollar-offers-page"
        const val TIER_O_LIVE_POINTS_PAGE = "tier_o_live_points_page"
        const val BRONZE_MEMBERS_CANNOT_UPGRADE_BULLET_BOXES = "bronze_members_cannot_upgrade_bullet_boxes"
        const val INVITE_FRIENDS_BUTTON = "invite-friends-button"
        const val OPEN_THIRD_PARTY_APP = "open-third-party-app"
        const val REGISTRATION_PAGE_LOADED = "registration-page-loaded"
        const val SSO_REGISTER_BY_SSO_PAGE_LOAD = "register_sso_page_loaded"
        const val SSO_REGISTER_BY_SSO_COMPLETED = "register_sso_completed"
        const val REGISTRATION_SUCCESS_EVENT = "registration-success-event"
        const val ARTICLE_LIST_PAGE = "article-list-page"
        const val ARTICLE_DETAIL_PAGE = "article-detail-page"
        /**
         * The target tier is carried in the event name itself, with one constant for golden and
         * one for silver, rather than passed as a separate value.
         */
        const val SSO_AUTO_UPGRADE_GOLDEN = "sso_auto_upgrade_golden"
        const val SSO_AUTO_UPGRADE_SILVER = "sso_auto_upgrade_silver"
        const val SSO_LOGIN_BY_SSO = "logon_user_selected_sso"
        const val SSO_LOGIN_BY_SSO_PAGE_LOAD = "logon_user_selected_sso_page_loaded"
        const val SSO_LOGIN_BY_MOBILE_PAGE_LOAD = "logon_user_selected_mobile_page_loaded"
        const val SSO_LOGIN_BY_MOBILE = "logon_user_selected_mobile"
        const val SSO_FAIL = "sso_fail"
        const val CARD_CONVERSION_PAGE_LOADED = "card-conversion-page-loaded"
        const val CARD_CONVERSION_COMPLETED_PAGE = "card-conversion-completed-page"
        const val CARD_CONVERSION_ERROR_PAGE = "card-conversion-error-page"
        const val CARD_CONVERSION_COMPLETED_AGAIN_EVENT = "card-conversion-completed-again-event"
        const val CARD_CONVERSION_POINT_DETAIL_EVENT = "card-conversion-point-detail-event"
    }

    /**
     * These are key names, as opposed to the event names above, and every key here and in LazyKeys
     * is snake_case.
     */
    object Keys {
        const val PAGE_NAME = "page_name"
        const val PAGE_LANGUAGE = "page_language"
    }

    /**
     * A second set of key names, grouped apart from Keys; the ARTICLE_LIST_* keys belong to the
     * list page and the ARTICLE_DETAIL_* keys to the detail page, and ERROR_CODE and ERROR_DETAIL
     * are a pair.
     */
    object LazyKeys {
        const val SHARE_ITEM_EVENT_CATEGORY = "share_item_event_category"
        const val SHARE_ITEM_EVENT_ACTION = "share_item_event_action"
        const val GO_TO_THIRD_PARTY_NAME = "go_to_third_party_name"
        const val CUSTOMER_ID = "customer_id"
        const val CASH_DOLLAR_VALUE_CONVERTED = "cash_dollar_value_converted"
        const val REFERRAL_CODE = "referral_code"
        const val LOGIN_STATE = "login_state"
        const val ARTICLE_LIST_PAGE_NAME = "article_list_page_name"
        const val ARTICLE_LIST_PAGE_CATEGORY = "article_list_page_category"
        const val ARTICLE_DETAIL_PAGE_NAME = "article_detail_page_name"
        const val ARTICLE_DETAIL_ARTICLE_CATEGORY = "article_detail_article_category"
        const val ERROR_CODE = "error_code"
        const val ERROR_DETAIL = "error_detail"
    }

    /**
     * These are fixed values rather than keys: two destination labels and two login-status labels.
     */
    object Values {
        const val GO_TO_CUHK = "go to CUHK"
        const val GO_TO_QHMS = "go to QHMS"
        /**
         * TealiumDefault.ready caches this pre-logon label as the starting status, and
         * STATUS_ALREADY_LOGGED_IN is its post-logon counterpart.
         */
        const val STATUS_NOT_LOGGED_IN = "Wellness - Pre-logon"
        const val STATUS_ALREADY_LOGGED_IN = "Wellness - Post-logon"
    }
}

/*
 * Holds one immutable record whose title, description, image reference, link title and web link
 * each come in three variants suffixed _en, _sc and _zh, alongside a ClickId, a list of Link and
 * plain string fields.
 */
package com.zalvolia.health.rdp

/**
 * Every parameter is non-null and has no default, so each value must be given at construction.
 * Start and end dates stay raw strings that nothing here parses or checks, and the generated
 * equality compares all fields, including the links list.
 */
data class Rdp(
    val action: String,
    val bannerType: String,
    val clickId: ClickId,
    val clickIdCommon: String,
    val daascImageReference_en: String,
    val daascImageReference_sc: String,
    val daascImageReference_zh: String,
    val description_en: String,
    val description_sc: String,
    val description_zh: String,
    val endDate: String,
    val linkTitle_en: String,
    val linkTitle_sc: String,
    val linkTitle_zh: String,
    val linkType: String,
    val links: List<Link>,
    val menuId: String,
    val offerId: String,
    val otherMenuId: String,
    val pidSuffix: String,
    val riskDisclaimerSymbol: String,
    val startDate: String,
    val system: String,
    val title_en: String,
    val title_sc: String,
    val title_zh: String,
    val toSystem: String,
    val webLink_en: String,
    val webLink_sc: String,
    val webLink_zh: String
)

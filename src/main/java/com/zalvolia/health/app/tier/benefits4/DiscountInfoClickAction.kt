/*
 * Handles a click on a membership discount item by reading state from the activity's presenter
 * (view, benefitsData, pageId, typeMap). A jumpType of 0 with a non-empty redirect link produces a
 * URL string that is handed to view.showToast. Any other item with a positive internalJumpCode is
 * routed through typeMap to view.onItemAction.
 */
package com.zalvolia.health.app.tier.benefits4

import android.text.TextUtils
import android.util.Base64
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4DiscountInfo
import app.ui2.Utils

class DiscountInfoClickAction(private val activity: MembershipBenefits4Activity) :
    (MembershipBenefits4DiscountInfo, Int) -> Unit {
    override fun invoke(discountInfo: MembershipBenefits4DiscountInfo, importance: Int) {
        activity.presenter.value.apply {
            if (discountInfo.jumpType == 0 && !TextUtils.isEmpty(discountInfo.redirectLink)) {
                if (TextUtils.isEmpty(discountInfo.promoCode)) {
                    // Without a promo code, the redirect link is passed on as is, with no query
                    // parameters added.
                    view.showToast(discountInfo.redirectLink!!)
                } else {
                    // If benefitsData is still null, the click does nothing.
                    benefitsData?.let {
                        // NO_WRAP keeps the Base64 output on one line so it can sit in a query
                        // parameter; it encodes the member id and the tier from
                        // Utils.mapType(level.toInt()).
                        val startJumpParams = Utils.appendQueryParams(
                            discountInfo.redirectLink!!,
                            "offer" to discountInfo.promoCode!!,
                            "params" to Base64.encodeToString(
                                "membershipId=${it.memberShipId}&tier=${Utils.mapType(it.level.toInt())}".toByteArray(),
                                Base64.NO_WRAP
                            )
                        )
                        // This variant drops the "offer" parameter and the tier, and puts the
                        // promo code inside the encoded params instead.
                        val shopJumpParams = Utils.appendQueryParams(
                            discountInfo.redirectLink!!,
                            "params" to Base64.encodeToString(
                                "membershipId=${it.memberShipId}&promoCode=${discountInfo.promoCode}".toByteArray(),
                                Base64.NO_WRAP
                            )
                        )
                        // Page 7 with index 1 links with the promo code only
                        val finalUrl = if (pageId == 7
                            && importance == 1
                        ) shopJumpParams else startJumpParams
                        view.showToast(finalUrl)
                    }
                }
            } else if (discountInfo.internalJumpCode > 0) {
                // Codes that are not in typeMap are ignored.
                typeMap.value.get(discountInfo.internalJumpCode)?.also { view.onItemAction(it) }
            }
        }
    }
}

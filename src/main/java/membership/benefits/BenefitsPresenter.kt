/*
 * Loads a page of membership benefits and pushes it to a BenefitsView. loadBenefits builds an API
 * call around BenefitsApi and stores the returned data. It then shows the first title and sends a
 * list that starts with the data itself, followed by its discount entries. Failures go to
 * showError. typeMap is a Lazy, read through its value, that turns numeric codes into message
 * types.
 */
package membership.benefits

import app.common.api.ApiCallBuilder
import app.message.GBAMessage
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Data
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Resp
import androidx.collection.ArrayMap

class BenefitsPresenter(
        val pageId: Int,
        val view: BenefitsView,
        val model: BenefitsApi
) {
    var benefitsData: MembershipBenefits4Data? = null
    /**
     * Codes absent from the map, such as 7, 8 or 13 to 15, look up as null.
     */
    val typeMap = lazy {
        ArrayMap<Int, GBAMessage.MessageType>()
                .apply {
                    put(1, GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER1)
                    put(2, GBAMessage.MessageType.TYPE_LIMITED_TIME_OFFER2)
                    put(3, GBAMessage.MessageType.TYPE_UPGRADE_VIP_SILVER)
                    put(4, GBAMessage.MessageType.TYPE_UPGRADE_VIP_GOLD)
                    put(5, GBAMessage.MessageType.TYPE_LOGIN)
                    put(6, GBAMessage.MessageType.TYPE_REGISTER)
                    put(9, GBAMessage.MessageType.TYPE_COUPON_LIST)
                    put(10, GBAMessage.MessageType.UNDERSTANDING_INSURANCE_PLANS)
                    put(11, GBAMessage.MessageType.OPEN_HANG_SENG_BANK_ACCOUNT)
                    put(12, GBAMessage.MessageType.SIGN_IN_TO_EARN_POINTS)
                    put(16, GBAMessage.MessageType.TYPE_E_APPOINTMENT_INSURANCE)
                    put(17, GBAMessage.MessageType.TYPE_E_APPOINTMENT_MPF)
                }
    }

    fun loadBenefits() {
        val call = ApiCallBuilder<MembershipBenefits4Resp>(false) {
            // The integer page id is sent as a string.
            model.fetchBenefits(pageId.toString())
        }
        call.setOnSuccess {
            // When the response carries no data, nothing is shown and benefitsData keeps its
            // previous value.
            it.data?.let {
                benefitsData = it
                view.showTitle(it.firstTitle)
                // header first, then the discount entries
                val data = mutableListOf<Any?>(it)
                data.addAll(it.discountInfoVo)
                this.view.showList(data)
            }
        }
        call.setOnFail { view.showError(it) }
        call.subscribe()
    }
}

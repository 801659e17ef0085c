package app.membership

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp

/**
 * Supplies the entrance call that MembershipPresenter subscribes to.
 */
interface MembershipSource {
    fun fetch(): ApiCall<MembershipBeneFitEntranceResp>
}

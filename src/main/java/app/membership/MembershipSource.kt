package app.membership

import app.api.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp

/**
 * Supplies the entrance call that MembershipPresenter subscribes to.
 */
interface MembershipSource {
    fun fetch(): ApiCall<MembershipBeneFitEntranceResp>
}

package membership.benefits

import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Resp
import yi.d_2

interface BenefitsApi {
    /**
     * pageId is sent as text; the presenter converts its Int id.
     */
    fun fetchBenefits(pageId: String): d_2<MembershipBenefits4Resp>
}

/*
 * Declares the network call that fetches membership benefits for a page id.
 */
package membership.benefits

import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Resp
import io.reactivex.Observable

interface BenefitsApi {
    fun fetchBenefits(pageId: String): Observable<MembershipBenefits4Resp>
}

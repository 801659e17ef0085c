/*
 * Network call that commits an invitation code and returns the response as an RxJava Observable.
 */
package app.invitation2

import com.zalvolia.retrofit_data.entity.resposne.CommitInvitationResp
import io.reactivex.Observable

interface InvitationService {
    fun commitInvitation(code: String): Observable<CommitInvitationResp>
}

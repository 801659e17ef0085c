package app.invitation2

import com.zalvolia.retrofit_data.entity.resposne.CommitInvitationResp
import yi.d_2

interface InvitationService {
    /**
     * Submits the code; the presenter reads data.flag and data.integral from the reply.
     */
    fun commitInvitation(code: String): d_2<CommitInvitationResp>
}

/*
 * Implements InvitationService by sending an invitation code through
 * AppApiService.getInviteIntegral and passing the resulting call to ApiResultMapper together with
 * the dialog fragment.
 */
package com.zalvolia.health.app.login.registerPwd.referral

import com.zalvolia.retrofit_data.entity.resposne.CommitInvitationResp
import id.AppApiService
import app.invitation2.InvitationService
import call.ApiCall
import app.bridge.Y
import org.koin.core.qualifier.named
import di.LazyInject
import result.ApiResultMapper

class InvitationCodeRepository(private val dialogFragment: InvitationInputDialogFragment) : InvitationService {

    /**
     * Resolved lazily on first access using a named qualifier, so nothing is looked up until a
     * code is committed.
     */
    private val apiService: AppApiService by LazyInject.inject(AppApiService::class.java, named(Y.a(4703)))

    /** Submits the invitation code, bound to the dialog fragment. */
    override fun commitInvitation(code: String): ApiCall<CommitInvitationResp> {
        return ApiResultMapper.mapResult(apiService.getInviteIntegral(code), dialogFragment)
    }
}

package com.zalvolia.health.app.home.fin.qrscan.intro

import app.membership.MembershipSource
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp
import id.AppApiService
import app.bridge.Y
import ul.g_2
import org.koin.core.qualifier.StringQualifier
import io.reactivex.Observable

class FinQrScanIntroRepository(activity: FinQrScanIntroActivity) : MembershipSource {

    /**
     * Resolved from the activity on the first fetch() with a named qualifier, not when the
     * repository is constructed.
     */
    private val api: AppApiService by lazy {
        val qualifier = StringQualifier(Y.a(2366))
        (am.i_2.q(activity).b as g_2).g().a(AppApiService::class, qualifier, null) as AppApiService
    }

    override fun fetch(): Observable<MembershipBeneFitEntranceResp> {
        return api.getDiscountEligibility()
    }
}

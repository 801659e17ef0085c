package com.zalvolia.health.app.home.fin.qrscan.intro

import app.membership.MembershipSource
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp
import id.AppApiService
import app.bridge.Y
import org.koin.core.qualifier.StringQualifier
import io.reactivex.Observable

class FinQrScanIntroRepository(activity: FinQrScanIntroActivity) : MembershipSource {

    /**
     * Resolved on the first fetch() with a named qualifier, not when the
     * repository is constructed.
     */
    private val api: AppApiService by lazy {
        val qualifier = StringQualifier(Y.a(2366))
        di.LazyInject.get(AppApiService::class.java, qualifier)
    }

    override fun fetch(): Observable<MembershipBeneFitEntranceResp> {
        return api.getDiscountEligibility()
    }
}

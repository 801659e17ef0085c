/*
 * Base for membership cards that fetch discount eligibility from the API and decide from it
 * whether to appear. onDataProcessing requests the data and passes the response body to
 * displayData, and onDataConsumption turns each result into a show or hide decision through
 * shouldShow, bindView and setOnline, in that order. Every subclass reports the name "membership",
 * so all of them share one same-name chain in UiComponent.
 */
package com.zalvolia.health.componentization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceResp
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent
import result.bindLifecycle
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.routes.DetailRoutes
import id.AppApiService

abstract class WhetherUiComponent(context: Context, attrs: AttributeSet?) : UiComponent<MembershipBeneFitEntranceData>(context, attrs){

    /**
     * Built on first use from the component's context.
     */
    val route by lazy { IntentProxyFactory.createForContext(context, DetailRoutes::class.java) }
    /**
     * Injected from Koin under the "api2" qualifier.
     */
    private val apiService: AppApiService by KoinJavaComponent.inject(AppApiService::class.java, StringQualifier("api2"))

    override fun onDataProcessing() {
        // Blocks a second request from this instance until the first succeeds or fails; both
        // outcomes reset the flag.
        if (loading) {
            return
        }
        loading = true

        val builder = ApiCallbackBuilder<MembershipBeneFitEntranceResp> {
            apiService.getDiscountEligibility()
                .bindLifecycle(contextLifecycleOwner)
        }
        builder.onSuccess {
            loading = false
            displayData(it.data)
        }
        builder.onFail {
            loading = false
        }
    }

    private var loading = false
    abstract fun bindView(b: Boolean, view: View)

    override fun onDataConsumption(result: MembershipBeneFitEntranceData, view: View): Boolean {
        // shouldShow runs before bindView because subclasses may cache data there that bindView
        // then reads.
        val b = shouldShow(result)
        bindView(b,view)
        setOnline(b)
        // Returns true whether the card ends up shown or hidden.
        return true
    }

    protected abstract fun shouldShow(data: MembershipBeneFitEntranceData): Boolean
    /**
     * Fixed for all subclasses, replacing the class-name default so they share one chain.
     */
    override val name: String
        get() = "membership"
}

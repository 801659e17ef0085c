/*
 * Shows or hides a member-benefits card based on a single number, the user's level.
 * onDataProcessing requests that level from the user-level endpoint and allows only one request at
 * a time. Its success callback passes the level to displayData, and its failure callback passes
 * -1. onDataConsumption turns such a number into the card's visibility, texts, images and click
 * listener. Lazy fields supply the API service and the router that the static click handlers use.
 */
package com.zalvolia.health.app.dynamic.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import id.AppApiService
import com.zalvolia.health.R
import com.zalvolia.health.componentization.UiComponent
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import apiclient.ApiClientFactory
import cache.CacheMapFactory
import app.ad.MemberBenefitsClickListener
import result.bindLifecycle
import app.bridge.NativeUtils
import app.router.ActivityRouter
import click.bindClick

class MemberBenefitsComponent(
    context: Context, attrs: AttributeSet?
) : UiComponent<Any>(context, attrs) {

    /**
     * Set while a user-level request is pending so that onDataProcessing does not start a second
     * one; both callbacks clear it.
     */
    private var loading: Boolean = false
    private val viewCache: Map<Int, View> = CacheMapFactory.create(context, NativeUtils.a(239))
    private val apiService: AppApiService by ApiClientFactory.lazyService(
        "api2", "name", "api2", AppApiService::class.java, null, 4
    )
    /**
     * Built on first use by RouteProvider, which asks IntentProxyFactory for an ActivityRouter
     * tied to this context.
     */
    private val route: ActivityRouter by lazy(RouteProvider(context))

    private class RouteProvider(private val context: Context) : () -> ActivityRouter {
        override fun invoke(): ActivityRouter {
            return IntentProxyFactory.createForContext(context, ActivityRouter::class.java)
        }
    }

    /**
     * Reuses the view it is given; otherwise it inflates the card without attaching it to this
     * component.
     */
    override fun getView(v: View?): View {
        return v ?: LayoutInflater.from(context).inflate(
            com.hangseng.gbawellness.R.layout.custom_insurance_layout0, this, false
        )
    }

    override fun onDataConsumption(data: Any, view: View): Boolean {
        var shouldShow = false
        // Throws if data is not a Number, and drops any fraction, so 2.7 becomes 2 and uses the
        // level-2 layout.
        val value = (data as Number).toInt()

        // Only levels 1, 2 and 4 make the card visible; 0, 3 and every other value leave it GONE.
        when (value) {
            1, 2, 4 -> shouldShow = true
        }
        view.visibility = if (shouldShow) View.VISIBLE else View.GONE

        // -1 comes from the failure callback; it returns before anything is bound and reports
        // false to setOnline, because shouldShow cannot be true here.
        if (value == -1) {
            view.visibility = View.GONE
            setOnline(shouldShow)
            return true
        }

        when (value) {
            1 -> {
                view.findViewById<TextView>(R.id.txt_Title)
                    .setText(com.hangseng.gbawellness.R.string.financial_Title5)
                view.findViewById<TextView>(R.id.txt_Des)
                    .setText(com.hangseng.gbawellness.R.string.financial_Des8)
                view.findViewById<ImageView>(R.id.img_Bg)
                    .setImageResource(com.hangseng.gbawellness.R.drawable.group28)
                view.findViewById<ImageView>(R.id.img_Icon)
                    .setImageResource(com.hangseng.gbawellness.R.mipmap.icon_19)
                view.bindClick(MemberBenefitsClickListener(this, 0))
            }

            // Levels 2 and 4 are bound the same way, so a change here affects both; only level 1
            // uses the other resources and the listener argument 0.
            2, 4 -> {
                view.findViewById<TextView>(R.id.txt_Title)
                    .setText(com.hangseng.gbawellness.R.string.financial_Title1)
                view.findViewById<TextView>(R.id.txt_Des)
                    .setText(com.hangseng.gbawellness.R.string.financial_Des1)
                view.findViewById<ImageView>(R.id.img_Bg)
                    .setImageResource(com.hangseng.gbawellness.R.drawable.group21)
                view.findViewById<ImageView>(R.id.img_Icon)
                    .setImageResource(com.hangseng.gbawellness.R.mipmap.icon_18)
                view.bindClick(MemberBenefitsClickListener(this, 1))
            }
        }

        // Values that match no branch still reach this call and report false, after the view has
        // been hidden.
        setOnline(shouldShow)
        return true
    }

    override fun onDataProcessing() {
        if (loading) return
        loading = true

        val request = ApiCallbackBuilder<UserLevelResp>(false, {
            apiServiceOf(this).getUserLevel().bindLifecycle(contextLifecycleOwner)
        }, 1)
        request.setOnSuccess { resp ->
            loading = false
            // The response data is passed on unchecked, and onDataConsumption casts the data it
            // gets to Number.
            displayData(resp.data)
        }
        request.setOnFail {
            loading = false
            // -1 marks a failed request and leads to the hidden state.
            displayData(-1)
        }
    }

    override val name: String get() = "MemberBenefitsComponent"

    companion object {
        @JvmStatic
        fun onPrimaryClick(component: MemberBenefitsComponent, v: View?) {
            // The primary handler opens tier strategy 1 and the secondary handler opens 2; neither
            // reads the clicked view.
            component.route.openTierStrategy(1)
        }

        @JvmStatic
        fun onSecondaryClick(component: MemberBenefitsComponent, v: View?) {
            component.route.openTierStrategy(2)
        }

        /**
         * Gives static callers, such as the request lambda, access to the private lazily created
         * service.
         */
        @JvmStatic
        fun apiServiceOf(component: MemberBenefitsComponent) = component.apiService
    }
}

/*
 * A UiComponent that loads banners for one advertising space and shows the entry whose
 * bannerLocation equals id0, using the square or the rectangle layout that style0 selects.
 * onDataProcessing requests the banners, may also ask for discount eligibility, and passes the
 * response to displayData. getView inflates the layout and onDataConsumption binds the banner's
 * image, texts, badge, background and click routing into it. spaceId, id0 and style0 must be set
 * before any of this runs, because reading an unset lateinit field throws.
 */
package com.zalvolia.health.app.dynamic.ad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import id.AppApiService
import app.ad.PageRouter
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.hotline.callback.FloatingCounterHolder
import app.listeners.SessionManager
import app.theme.BadgeDrawables
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.componentization.UiComponent
import com.zalvolia.retrofit_data.entity.request.AdDynamicReq
import com.zalvolia.retrofit_data.entity.resposne.AdDynamicResp
import apiclient.ApiClientFactory
import image.FragmentHelper
import result.ApiResultMapper

class AdvertisingSpace(context: Context, attributeSet: AttributeSet) :
    UiComponent<AdDynamicResp>(context, attributeSet) {
    /**
     * spaceId is sent in the banner request and also forms the component name, for example 3 gives
     * "dynamic-component-3".
     */
    var spaceId = 0
    lateinit var id0: String
    lateinit var style0: AdStyle

    /**
     * True while a banner request is in flight, so repeat onDataProcessing calls return at once.
     * It is cleared on both success and failure.
     */
    @JvmField
    var loading = false
    private val apiService: AppApiService by ApiClientFactory.lazyService(
        "api2", "name", "api2", AppApiService::class.java, null, 4
    )
    private val route by lazy {
        IntentProxyFactory.createForContext(context, PageRouter::class.java)
    }


    override val name: String get() = "dynamic-component-${spaceId}"


    /**
     * When oldView is given it is returned unchanged, so changing style0 after the first inflation
     * does not swap the layout. A new view is inflated without being attached to this component.
     */
    override fun getView(oldView: View?): View {
        val v = oldView ?: LayoutInflater.from(context).let {
            when (style0) {
                AdStyle.SQUARE -> {
                    it.inflate(com.hangseng.gbawellness.R.layout.custom_insurance_layout2, this, false)
                }

                else -> {
                    it.inflate(com.hangseng.gbawellness.R.layout.fragment_home_membership_benefits7, this, false)
                }
            }
        }
        return v
    }

    override fun onDataConsumption(data: AdDynamicResp, v: View): Boolean {
        data as AdDynamicResp
        // Only the first entry whose bannerLocation equals id0 is used, and all other entries are
        // ignored.
        val ac = (data.data.list.find {
            it.bannerLocation == id0
        })
        if (ac != null) {
            // Only status 1 makes the view visible, but the banner is still bound into a hidden
            // view.
            val isOnLine = ac.status == 1
            v.isVisible = isOnLine

            when (style0) {
                AdStyle.SQUARE -> {
                    // If the entry has no bannerArticleUnionEntity, nothing is bound and only the
                    // visibility and the online state change.
                    ac.bannerArticleUnionEntity?.apply {
                        FragmentHelper.with(this@AdvertisingSpace).load(bannerUrl)
                            .into(v.findViewById<ImageView>(R.id.img_Icon2))
                        v.findViewById<TextView>(R.id.txt_Title2).text = title
                        v.findViewById<TextView>(R.id.txt_Des2).text = description
                        // tag 1 shows the limited-time-offer badge and tag 2 shows the new badge.
                        // Any other value hides the badge, so a reused view does not keep an
                        // earlier one.
                        when (tag) {

                            1 -> {
                                val tv = v.findViewById<TextView>(R.id.icon_Subscript)
                                tv.isVisible = true
                                tv.text = tv.context.getString(
                                    com.hangseng.gbawellness.R.string.flag_limited_time_offer
                                )
                                tv.background = BadgeDrawables.badgeDrawable
                            }

                            2 -> {
                                val tv = v.findViewById<TextView>(R.id.icon_Subscript)
                                tv.isVisible = true
                                tv.text = tv.context.getString(
                                    com.hangseng.gbawellness.R.string.flag_new
                                )
                                tv.background = BadgeDrawables.greenDrawable
                            }

                            else -> {
                                v.findViewById<TextView>(R.id.icon_Subscript).isVisible = false
                            }
                        }
                        // Logged-in users open the offer, others are sent to login
                        ViewClickBinder.bind(v) {
                            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                                if (type == 1) {
                                    route.openWeldeTor()
                                } else {
                                    route.openDynamicDetail(id)
                                }
                            } else {
                                route.openLoginOption()
                            }
                        }
                    }

                }

                else -> {
                    ac.bannerArticleUnionEntity?.apply {
                        // The 6dp radius is converted to pixels and used for every corner.
                        // cornerRadii takes an x and a y radius for each of the four corners,
                        // which is why it needs eight values.
                        val radius = Utils.dpToPxFloat(context, 6F)
                        v.background = GradientDrawable().apply {
                            var pcColor = 0
                            // If bgColor is null or cannot be parsed, pcColor stays 0, which is
                            // fully transparent.
                            try {
                                pcColor = Color.parseColor(bgColor)
                            } catch (e: Exception) {

                            }
                            setColor(pcColor)
                            cornerRadii =
                                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                        }

                        FragmentHelper.with(this@AdvertisingSpace).load(bannerUrl)
                            .into(v.findViewById<ImageView>(R.id.img_Icon))
                        v.findViewById<TextView>(R.id.txt_name).text = title
                        v.findViewById<TextView>(R.id.txt_des).text = description

                        // This uses the same routing as the square layout: without a token the
                        // login option opens, type 1 calls openWeldeTor, and any other type opens
                        // the detail page for the banner id.
                        ViewClickBinder.bind(v) {
                            if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                                if (type == 1) {
                                    route.openWeldeTor()
                                } else {
                                    route.openDynamicDetail(id)
                                }
                            } else {
                                route.openLoginOption()
                            }
                        }
                    }


                }
            }

            // With no matching entry, setOnline is called with its default argument and the view
            // is hidden. The method returns true in both cases.
            setOnline(isOnLine)
        } else {
            v.isVisible = false
            setOnline()
        }
        return true
    }

    override fun onDataProcessing() {
        if (loading) return
        loading = true
        val request = ApiCallbackBuilder(false, {
            ApiResultMapper.bindLifecycle(
                apiService.queryBanners(AdDynamicReq(spaceId, 0L)),
                contextLifecycleOwner
            )
        }, 1)
        request.onSuccess { data: AdDynamicResp ->
            val has = data.data.list.any { it.bannerArticleUnionEntity?.type == 1 }
            if (has) {
                FloatingCounterHolder.getCounter().setValue(1)
            } else if (spaceId == 0) {
                val timeLimitedRequest = ApiCallbackBuilder(false, {
                    ApiResultMapper.bindLifecycle(
                        apiService.getDiscountEligibility(),
                        contextLifecycleOwner
                    )
                }, 1)
                timeLimitedRequest.onSuccess {
                    FloatingCounterHolder.getCounter().setValue(1)
                }
                timeLimitedRequest.onFail { }
            }

            // loading is cleared before the response is displayed.
            loading = false
            displayData(data)
        }
        request.onFail {
            loading = false
        }
    }

    /**
     * SQUARE selects the square layout, while RECTANGLE uses the other layout with its rounded,
     * colored background.
     */
    enum class AdStyle {
        SQUARE, RECTANGLE
    }
}

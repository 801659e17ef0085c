/*
 * Builds the fin fit screen: a fragment whose layout holds rectangle and square ad slots, several
 * dynamic components, two local entry tiles and a QR scan button in the toolbar. In the layout
 * callback of onCreate it sets up the toolbar, registers every slot and component with one shared
 * UiDynamicComponentTool in dynamicBind, and only then loads them with dynamicGet. dynamicGet runs
 * again each time the fragment becomes visible after being hidden, and it always fetches the same
 * views again by id. Taps on the two local tiles reach onClick, which opens screens through a
 * router proxy that is created lazily.
 */
package com.zalvolia.health.app.home.fin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.activity.bindRefresh
import app.common.api.IntentProxyFactory
import app.router.ActivityRouter
import app.ui2.ActionClickListener
import app.ui2.ToolbarProvider
import app.ui2.Utils
import click.bindClick
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R
import com.zalvolia.health.app.dynamic.ad.AdvertisingSpace
import com.zalvolia.health.app.dynamic.ad.AdvertisingSpace.AdStyle.RECTANGLE
import com.zalvolia.health.app.dynamic.ad.AdvertisingSpace.AdStyle.SQUARE
import com.zalvolia.health.app.dynamic.ad.MemberBenefitsComponent
import com.zalvolia.health.app.dynamic.utils.UiDynamicComponentTool
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.componentization.FF1Component
import com.zalvolia.health.componentization.FF2Component
import com.zalvolia.health.componentization.SimplyFundComponent
import com.zalvolia.health.rdp.RDPBanner
import com.zalvolia.health.rdp.impl.RDPBannerDynamic
import com.zalvolia.health.rdp.util.RDPLoader

/**
 * The fragment is its own click listener, so both local tiles share one onClick that dispatches on
 * the id of the tapped container.
 */
class FinFitFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created on first use, which happens inside dynamicBind during the layout callback;
     * requireContext throws if the fragment is not attached by then. The same instance serves
     * registration, loading and the linkPair callbacks.
     */
    private val uiDynamicComponentTool by lazy {
        UiDynamicComponentTool(
            this, 1, Utils.dpToPx(requireContext(), 10f)
        )
    }

    /**
     * The two included tiles reuse the same child ids. Calling findViewById on each container
     * inside apply limits the lookup to that tile, so each title, description and icon lands in
     * its own tile and not on the first match in the whole layout.
     */
    private fun bindLocalComponentsData(
        view: View,
    ) {

        view.findViewById<View>(R.id.fin_fit_local_account).apply {

            findViewById<TextView>(R.id.txt_Title2).setText(com.hangseng.gbawellness.R.string.financial_Title6)
            findViewById<TextView>(R.id.txt_Des2).setText(com.hangseng.gbawellness.R.string.financial_Des6)
            findViewById<ImageView>(R.id.img_Icon2).setImageResource(com.hangseng.gbawellness.R.drawable.group39)

            // Inside apply, bindClick is called on the tile container itself, and the container's
            // id is what onClick matches.
            bindClick(this@FinFitFragment)

        }
        view.findViewById<View>(R.id.fin_fit_local_scan_code).apply {

            findViewById<TextView>(R.id.txt_Title2).setText(com.hangseng.gbawellness.R.string.financial_Title7)
            findViewById<TextView>(R.id.txt_Des2).setText(com.hangseng.gbawellness.R.string.financial_Des7)
            findViewById<ImageView>(R.id.img_Icon2).setImageResource(com.hangseng.gbawellness.R.drawable.group40)

            bindClick(this@FinFitFragment)

        }

    }

    /**
     * Lazy, so the proxy is built on first access, not when the fragment is constructed.
     */
    internal val route by lazy { IntentProxyFactory.createForFragment(this, ActivityRouter::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything that needs the inflated layout runs in this callback. dynamicBind and
        // dynamicGet call requireView, so they must not run before the fragment's view exists.
        setContentView(com.hangseng.gbawellness.R.layout.fragment_fin_fit) { view ->
            //Toolbar
            val toolbar: Toolbar by lazy(ToolbarProvider(FinToolbarProvider(view)))
            toolbar.run {
                // INVISIBLE, unlike GONE, keeps the back icon's space in the toolbar layout.
                findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_title).setText(com.hangseng.gbawellness.R.string.fin_fit_title)

                val routerNavigateAction = FinRouteNavigateAction(this@FinFitFragment)

                //qr code
                val img_share = findViewById<ImageView>(R.id.img_share)
                // The toolbar's share icon is reused as a QR scan button: it gets a new image, is
                // made visible and is wired to the route action.
                img_share.setImageResource(com.hangseng.gbawellness.R.drawable.qr_scan)
                img_share.visibility = View.VISIBLE
                img_share.bindClick(ActionClickListener(routerNavigateAction, 2))
            }
            // Slots and components are registered before the first load, and only after that are
            // the pull-to-refresh handler and the local tiles bound.
            dynamicBind()
            dynamicGet()
            bindRefresh(view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout), FinRefreshAction(this))

            bindLocalComponentsData(view)
        }
    }

    /**
     * Synchronized on the fragment instance, so overlapping calls cannot run dynamicGet at the
     * same time.
     */
    @Synchronized
    override fun onHiddenChanged(hidden: Boolean) {
        // Only becoming visible triggers a reload, while hiding returns early. The catch discards
        // any exception from the superclass or from the reload, and the screen keeps whatever it
        // last showed.
        try {
            super.onHiddenChanged(hidden)
            if (hidden) {
                return
            }
            dynamicGet()
        } catch (_: Exception) {
        }
    }

    /**
     * Registers each ad slot with a name, a style and an optional PlanConfig, and each dynamic
     * component with an optional PlanConfig, all on the shared tool. There are sixteen slots and
     * four components, twenty views in all, in the same order that dynamicGet later passes them.
     */
    private fun dynamicBind() {

        val componentTool = uiDynamicComponentTool
        val contentView = requireView()
        // the square slots, kept for the pairs linked when cr4 changes
        val squares = listOf(R.id.fin_fit_ad_s1, R.id.fin_fit_ad_s2, R.id.fin_fit_ad_s3, R.id.fin_fit_ad_s4,
            R.id.fin_fit_ad_s5, R.id.fin_fit_ad_s6).map { contentView.findViewById<AdvertisingSpace>(it) }

        //bind
        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_r1),
            "finfit-ar1",
            RECTANGLE,
            null
        )

        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_r2),
            "finfit-ar2",
            RECTANGLE,
            null
        )

        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_r3),
            "finfit-ar3",
            RECTANGLE,
            null
        )

        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_r4),
            "finfit-ar4",
            RECTANGLE,
            null
        )

        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_s1),
            "finfit-as1",
            SQUARE,
            null
        )

        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_s2),
            "finfit-as2",
            SQUARE,
            null
        )

        //bind insurance L/R
        val s1SId = com.hangseng.gbawellness.R.id.fin_fit_ad_s1
        val s2Id = com.hangseng.gbawellness.R.id.fin_fit_ad_s2
        val insurance = contentView.findViewById<FF1Component>(R.id.fin_fit_ad_ins)
        // The insurance and mpf components both refer to slots s1 and s2 by id. The r5 slot below
        // refers to these two components in turn, so the PlanConfig references form a chain from
        // r5 to ins and mpf, and from there to s1 and s2.
        componentTool.registerComponent(
            insurance,
            UiDynamicComponentTool.PlanConfig(ids = arrayOf(s1SId, s2Id))
        )
        val mpf = contentView.findViewById<FF2Component>(R.id.fin_fit_ad_mpf)
        // Here the first PlanConfig argument is passed by position as a callback, the same
        // parameter that cr4 later fills by the name onChange. The callback links the two
        // components as a pair.
        componentTool.registerComponent(mpf,
            UiDynamicComponentTool.PlanConfig(
                {
                    // The components themselves: by the time this runs, a loaded component's view
                    // has taken its place and id in the layout (as HomeFragment's pairs do).
                    uiDynamicComponentTool.linkPair(insurance, mpf)
                },
                arrayOf(s1SId, s2Id)
            )
        )

        //br1 left/right
        componentTool.registerSpace(contentView.findViewById(R.id.fin_fit_ad_r5),
            "finfit-br1",
            RECTANGLE,
            UiDynamicComponentTool.PlanConfig(
                ids = arrayOf(
                    com.hangseng.gbawellness.R.id.fin_fit_ad_ins,
                    com.hangseng.gbawellness.R.id.fin_fit_ad_mpf
                )
            )
        )

        //bind
        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_r6),
            "finfit-br2",
            RECTANGLE,
            null
        )

        // Components and slots that take no PlanConfig are passed null, as are this component and
        // the member benefits component at the end.
        componentTool.registerComponent(
            contentView.findViewById<SimplyFundComponent>(R.id.fin_fit_ad_simply_fund),
            null
        )

        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_r7),
            "finfit-cr1",
            RECTANGLE,
            null
        )

        componentTool.registerSpace(
            contentView.findViewById(R.id.fin_fit_ad_r8),
            "finfit-cr2",
            RECTANGLE,
            null
        )

        // s3 and s4 have no PlanConfig of their own, but s5 and s6 refer to them, and r9 refers to
        // s5 and s6.
        val s3Id = com.hangseng.gbawellness.R.id.fin_fit_ad_s3
        val s4Id = com.hangseng.gbawellness.R.id.fin_fit_ad_s4
        componentTool.registerSpace(contentView.findViewById(R.id.fin_fit_ad_s3),
            "finfit-cs1",
            SQUARE,
            null
        )
        componentTool.registerSpace(contentView.findViewById(R.id.fin_fit_ad_s4),
            "finfit-cs2",
            SQUARE,
            null
        )

        //cr3
        val s5Id = com.hangseng.gbawellness.R.id.fin_fit_ad_s5
        val s6Id = com.hangseng.gbawellness.R.id.fin_fit_ad_s6
        componentTool.registerSpace(contentView.findViewById(R.id.fin_fit_ad_s5),
            "finfit-cs3",
            SQUARE,
            UiDynamicComponentTool.PlanConfig(ids = arrayOf(s3Id, s4Id))
        )
        componentTool.registerSpace(contentView.findViewById(R.id.fin_fit_ad_s6),
            "finfit-cs4",
            SQUARE,
            UiDynamicComponentTool.PlanConfig(ids = arrayOf(s3Id, s4Id))
        )
        // The cr4 slot registered after this one has no ids. Its onChange links the squares in
        // pairs, s1 with s2, s3 with s4 and s5 with s6, using the list captured at the top of the
        // method.
        componentTool.registerSpace(contentView.findViewById(R.id.fin_fit_ad_r9),
            "finfit-cr3",
            RECTANGLE,
            UiDynamicComponentTool.PlanConfig(ids = arrayOf(s5Id, s6Id))
        )

        //cr4
        componentTool.registerSpace(contentView.findViewById(R.id.fin_fit_ad_r10),
            "finfit-cr4",
            RECTANGLE,
            UiDynamicComponentTool.PlanConfig(
                onChange = {
                    uiDynamicComponentTool.linkPair(squares[0], squares[1])
                    uiDynamicComponentTool.linkPair(squares[2], squares[3])
                    uiDynamicComponentTool.linkPair(squares[4], squares[5])
                }
            )
        )

        componentTool.registerComponent(
            contentView.findViewById<MemberBenefitsComponent>(R.id.fin_fit_ad_member_benefits),
            null
        )
    }

    /**
     * Looks up the twenty views by id on every call instead of caching them, then passes them to
     * bindAndLoad. It ends by building an RDPLoader for the RDP banner view with the fin fit slot
     * id, and the built result is not kept. It is internal, so other classes in the module can
     * call it.
     */
    internal fun dynamicGet() {
        val componentTool = uiDynamicComponentTool
        val contentView = requireView()
        val component1 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r1)
        val component2 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r2)
        val component3 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r3)
        val component4 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r4)
        val component5 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_s1)
        val component6 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_s2)
        val component7 = contentView.findViewById<FF1Component>(R.id.fin_fit_ad_ins)
        val component8 = contentView.findViewById<FF2Component>(R.id.fin_fit_ad_mpf)

        val component9 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r5)
        val component10 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r6)
        // component123 holds the simply fund component. It is the eleventh argument of the
        // bindAndLoad call, between component10 and component12.
        val component123 = contentView.findViewById<SimplyFundComponent>(R.id.fin_fit_ad_simply_fund)
        val component12 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r7)
        val component13 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r8)
        val component14 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_s3)
        val component15 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_s4)
        val component16 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_s5)
        val component17 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_s6)
        val component18 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r9)
        val component19 = contentView.findViewById<AdvertisingSpace>(R.id.fin_fit_ad_r10)
        val component20 = contentView.findViewById<MemberBenefitsComponent>(R.id.fin_fit_ad_member_benefits)

        // The arguments follow the same order as the registrations in dynamicBind: r1 to r4, s1,
        // s2, ins, mpf, r5, r6, simply fund, r7, r8, s3 to s6, r9, r10 and member benefits.
        componentTool.bindAndLoad(
            component1,
            component2,
            component3,
            component4,
            component5,
            component6,
            component7,
            component8,
            component9,
            component10,
            component123,
            component12,
            component13,
            component14,
            component15,
            component16,
            component17,
            component18,
            component19,
            component20
        )

        //rdp
        RDPLoader.Builder(requireContext()).setTargetView(
            contentView.findViewById<RDPBannerDynamic>(R.id.component_banner_rdp)
        ).setSlotId(RDPBanner.SlotID.MOBILE_WELLNESS_FINFIT).build()

    }

    /**
     * Dispatches on the id of the tapped container. A null view, or any other id, matches no
     * branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The account tile opens branch booking and the scan code tile opens the QR scan
            // intro; both tiles are filled in bindLocalComponentsData.
            com.hangseng.gbawellness.R.id.fin_fit_local_account -> {
                route.openBranchBooking()
            }

            com.hangseng.gbawellness.R.id.fin_fit_local_scan_code -> {
                route.openFinQrScanIntro()
            }
        }
    }
}

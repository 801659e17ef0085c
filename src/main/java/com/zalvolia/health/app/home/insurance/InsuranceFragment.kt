/*
 * Builds a home-tab screen with two provider sections. onCreate inflates the layout; initLayout
 * then styles it with rounded drawables, bindEvent wires every tile and link to the single onClick
 * dispatcher, and checkQHMSOnlineStatus attaches the coming-soon binder and loads the RDP banner.
 * Clicks open info dialogs, open terms dialogs that lead on to a website or a view intent, pass an
 * action key to PartnerPresenter, or open a screen through route depending on the session token.
 * The status check runs once after setup and again whenever the fragment is shown. onDestroy drops
 * the presenter and the last stored action.
 */
package com.zalvolia.health.app.home.insurance

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import click.bindClick
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.dialog.ConfirmDialog
import com.zalvolia.health.rdp.RDPBanner
import com.zalvolia.health.rdp.impl.RDPBannerDynamic
import com.zalvolia.health.rdp.util.RDPLoader
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.health.thirdParty.SysConfigLoader
import com.zalvolia.health.thirdParty.view.IconItem
import com.zalvolia.health.tools.ActivityOrFragment
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.navigation.cuhkmc.CuhkmcNavigator
import app.bridge.Y
import app.partner.PartnerPresenter
import app.activity.bindRefresh
import app.listeners.SessionManager
import app.ui2.DismissPromptDialog
import app.util.DisplayUtils
import app.ui2.GradientDrawableFactory
import app.ui2.HtmlFormatter
import app.ui2.TermsDialogFactory
import app.ui2.applyText

class InsuranceFragment : BaseFragment(), View.OnClickListener {
    /**
     * Corner radius in pixels, from 6dp, shared by every rounded drawable here; lazy because
     * requireContext only works once the fragment is attached.
     */
    val radius by lazy {
        DisplayUtils.dpToPx(requireContext(), 6f).toFloat()
    }

    // A factory: every call builds a new drawable.
    private val drawableBgGray by lazy {
        {
            // A fresh drawable per call matters because a Drawable keeps one set of bounds and one
            // callback, so a single instance on several tiles would be drawn with whichever view
            // set it last.
            GradientDrawableFactory.createDrawable(
                Color.parseColor("#FF303030"),
                radius,
                radius,
                radius,
                radius
            )
        }
    }
    /**
     * Navigation proxy for this fragment, used by the QR button, the CUHKMC terms dialog and the
     * layout_2 branch.
     */
    val route by lazy {
        IntentProxyFactory.createForFragment(this, CuhkmcNavigator::class.java)
    }
    /**
     * Assigned in initLayout from addIconButton; reading it before that callback has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rightMenuQrScanning: ImageView

    /**
     * Computed once. If first read while view is null, the lazy keeps null and the safe call in
     * checkQHMSOnlineStatus then skips attach on every later call.
     */
    private val mComingSoonManager by lazy {
        view?.run {
            InsuranceConstraintBinder(this@InsuranceFragment, this).apply {
                // When shown, the two "more" links are disabled and dimmed to half alpha, the
                // layout turns light blue and the morning image is set; onHidden undoes each of
                // these steps.
                onShown = {
                    findViewById<TextView>(R.id.linkToMoreZD)?.setEnableText(false)
                    findViewById<TextView>(R.id.linkToMoreZJ)?.setEnableText(false)
                    findViewById<ConstraintLayout>(R.id.coming_soon_layout)?.setPrimaryBackgroundColor(true)
                    findViewById<ImageView>(R.id.coming_soon_bg_image)?.setImageResource(R.drawable.image_insurance_cs_bg_morning)
                }
                onHidden = {
                    findViewById<TextView>(R.id.linkToMoreZD)?.setEnableText(true)
                    findViewById<TextView>(R.id.linkToMoreZJ)?.setEnableText(true)
                    findViewById<ConstraintLayout>(R.id.coming_soon_layout)?.setPrimaryBackgroundColor(false)
                    findViewById<ImageView>(R.id.coming_soon_bg_image)?.setImageResource(R.drawable.image_insurance_cs_bg_afternoon)
                }
            }
        }
    }
    /**
     * error throws IllegalStateException when there is no view or no banner in it;
     * checkQHMSOnlineStatus catches it, so the banner just does not load.
     */
    private val rdpBanner by lazy {
        view?.findViewById<RDPBannerDynamic>(R.id.component_banner_rdp) ?: error(Y.a(4677))
    }

    /**
     * Each of these ten views reports to onClick, so any new clickable view needs both a line here
     * and a branch there.
     */
    private fun bindEvent(view: View) {
        view.findViewById<IconItem>(R.id.offline_Zhongda).bindClick(this@InsuranceFragment)
        view.findViewById<IconItem>(R.id.offline_Zhuojian).bindClick(this@InsuranceFragment)
        view.findViewById<IconItem>(R.id.online_Zhuojian).bindClick(this@InsuranceFragment)
        view.findViewById<IconItem>(R.id.record_Zhuojian).bindClick(this@InsuranceFragment)
        view.findViewById<IconItem>(R.id.tools_Zhuojian).bindClick(this@InsuranceFragment)
        view.findViewById<ConstraintLayout>(R.id.layout_2).bindClick(this@InsuranceFragment)
        view.findViewById<TextView>(R.id.linkToMoreZD).bindClick(this@InsuranceFragment)
        view.findViewById<TextView>(R.id.linkToMoreZJ).bindClick(this@InsuranceFragment)
        view.findViewById<IconItem>(R.id.online_Zhongda).bindClick(this@InsuranceFragment)
        view.findViewById<ConstraintLayout>(R.id.zhongdaNotOnline).bindClick(this@InsuranceFragment)
    }

    /**
     * Created in onCreate and cleared in onDestroy, so the safe calls in onClick do nothing after
     * destruction.
     */
    private var thirdPartyBindOfZhuojian: PartnerPresenter? = null
    /**
     * Holds only the most recently clicked Zhuojian action and is overwritten on every such click.
     */
    private var thirdPartyFunction: (() -> Unit)? = null

    /**
     * attach runs before the banner load, so a failure in requireContext or rdpBanner leaves the
     * binder attached while the banner is skipped; every exception is swallowed.
     */
    fun checkQHMSOnlineStatus() {
        try {
            mComingSoonManager?.attach(SysConfigLoader.ConfigChannel.QHMS)
            RDPLoader.Builder(requireContext())
                .setTargetView(rdpBanner)
                .setSlotId(RDPBanner.SlotID.MOBILE_WELLNESS_MEDICAL_SERVICE)
                .build()

        } catch (_: Exception) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thirdPartyBindOfZhuojian = PartnerPresenter(ActivityOrFragment(this))
        // The callback gets the inflated root; refresh binding, initLayout (which sets
        // rightMenuQrScanning), click binding and the status check run in that order.
        setContentView(R.layout.fragment_insurance) { view ->
            bindRefresh(
                view.findViewById<PullRefreshLayout>(R.id.pullRefreshLayout),
                RefreshStatusAction(this)
            )
            initLayout(view)
            bindEvent(view)
            checkQHMSOnlineStatus()
        }
    }

    private fun initLayout(view: View) {
        // Throws if the host activity is null or is not a BaseActivity.
        val baseActivity = activity as BaseActivity
        val toolbar = view.findViewById<View>(R.id.toolBar) as Toolbar
        ToolbarHelper(baseActivity, toolbar, false).apply {
            setTitleRes(R.string.health_tab_top_title)
            rightMenuQrScanning = addIconButton(R.drawable.qr_scan) {
                route.openSignInQrScan()
            }
        }

        view.findViewById<ConstraintLayout>(R.id.container_ZhongDa).apply {
            background = GradientDrawableFactory.createDrawable(
                Color.rgb(251, 248, 242),
                radius,
                radius
            )
        }
        view.findViewById<ConstraintLayout>(R.id.container_ZhuoJian).apply {
            background = GradientDrawableFactory.createDrawable(
                Color.rgb(244, 252, 255),
                radius,
                radius
            )
        }
        view.findViewById<IconItem>(R.id.offline_Zhongda).background = drawableBgGray()
        view.findViewById<IconItem>(R.id.offline_Zhuojian).background = drawableBgGray()
        view.findViewById<IconItem>(R.id.online_Zhuojian).background = drawableBgGray()
        view.findViewById<IconItem>(R.id.online_Zhongda).background = drawableBgGray()
        view.findViewById<IconItem>(R.id.online_Zhongda).background = drawableBgGray()
        view.findViewById<IconItem>(R.id.record_Zhuojian).background = drawableBgGray()
        view.findViewById<IconItem>(R.id.tools_Zhuojian).background = drawableBgGray()
        view.findViewById<TextView>(R.id.linkToMoreZD).apply {
            val temp = "${this.text}"
            applyText(HtmlFormatter.lazyHtml(temp, null, converts = true))
        }
        view.findViewById<TextView>(R.id.linkToMoreZJ).apply {
            val temp = "${this.text}"
            applyText(HtmlFormatter.lazyHtml(temp, null, converts = true))
        }

        view.findViewById<ConstraintLayout>(R.id.banner).background =
            GradientDrawableFactory.createDrawable(
                Color.rgb(255, 245, 236),
                radius,
                radius,
                radius,
                radius
            )

        // The loader is not stored; its callbacks capture view and show the zhongdaNotOnline
        // overlay on failure or hide it on success.
        SysConfigLoader(
            SysConfigLoader.ConfigChannel.CUHKMC,
            this
        ).apply {
            onSuccess = {
                view.findViewById<ConstraintLayout>(R.id.zhongdaNotOnline).visibility = View.GONE
            }
            enabled = true
            onFailure = {
                view.findViewById<ConstraintLayout>(R.id.zhongdaNotOnline).visibility = View.VISIBLE
            }
        }
    }

    /**
     * OK dismisses the dialog and opens the site through route; Cancel only dismisses. The dialog
     * is shown on the activity's fragment manager and is not shown at all when activity is null.
     */
    private fun jumpCUHKMC() {
        requireContext().let {
            TermsDialogFactory.createDialogWithDefaults(
                it,
                R.drawable.t_c_top_cuhk,
                getString(R.string.cuhk_t_c_title),
                getString(R.string.cuhk_t_c_content),
                getString(R.string.ok),
                getString(R.string.cancel),
                onLeftBtnClick = { promptDialog ->
                    promptDialog.dismissAllowingStateLoss()
                    route.openWebSite()
                    promptDialog.dismiss()
                },
                onRightBtnClick = { promptDialog ->
                    promptDialog.dismiss()
                }
            ).also {
                activity?.supportFragmentManager?.also { fm -> it.show(fm) }
            }
        }
    }

    /**
     * Opens the office URL string resource with a generic view intent.
     */
    private fun jumpToWebSite() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(getString(R.string.cuhkmc_office_url))
        }
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        // A null view or an id with no branch falls through and does nothing.
        when (view?.id) {
            R.id.linkToMoreZD -> {
                requireContext().let {
                    // Info-only dialog: eventFun is empty, so confirming just closes it.
                    ConfirmDialog(it).apply {
                        setData(
                            eventFun = { },
                            title = getString(R.string.name_HKHospital_Zhongda),
                            content = getString(R.string.intro_HKHospital_Zhongda)
                        )
                    }.show()
                }
            }
            R.id.linkToMoreZJ -> {
                requireContext().let {
                    ConfirmDialog(it).apply {
                        setData(
                            eventFun = { },
                            title = getString(R.string.name_HKHospital_Zhuojian),
                            content = getString(R.string.intro_HKHospital_Zhuojian)
                        )
                    }.show()
                }
            }
            R.id.offline_Zhongda -> {
                jumpCUHKMC()
            }

            // OK tries to open the fixed offer page and ignores a failed start, such as no app to
            // handle the URL, then dismisses and sends the tracking event either way. This dialog
            // uses childFragmentManager, unlike jumpCUHKMC.
            R.id.online_Zhongda -> {
                requireContext().let { ctx ->
                    TermsDialogFactory.createDialogWithDefaults(
                        ctx,
                        R.drawable.t_c_top_cuhk,
                        ctx.getString(R.string.cuhk_t_c_title_for_web),
                        ctx.getString(R.string.cuhk_t_c_content_for_web),
                        ctx.getString(R.string.ok),
                        ctx.getString(R.string.cancel),
                        onLeftBtnClick = { promptDialog ->
                            val url = "https://www.medical-centre.example/en/files/wellness_offer"
                            val intent = if (TextUtils.isEmpty(url)) {
                                null
                            } else {
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            }
                            intent?.let { tempIntent ->
                                try {
                                    startActivity(tempIntent)
                                } catch (_: Exception) { }
                            }
                            promptDialog.dismissAllowingStateLoss()
                            TrackManager.cache("go_to_third_party_name", "")
                            TrackManager.getInstance().trackByName("open-third-party-app")
                        },
                        onRightBtnClick = DismissPromptDialog
                    ).also {
                        it.show(childFragmentManager)
                    }
                }
            }
            R.id.offline_Zhuojian -> {
                // Each Zhuojian tile stores a lambda carrying its own action key and runs it at
                // once; with a null presenter the call is a no-op.
                thirdPartyFunction = {
                    thirdPartyBindOfZhuojian?.invokeAction(
                        Y.a(2243)
                    )
                }
                thirdPartyFunction?.invoke()
            }

            R.id.online_Zhuojian -> {
                thirdPartyFunction = {
                    thirdPartyBindOfZhuojian?.invokeAction(
                        Y.a(2251)
                    )
                }
                thirdPartyFunction?.invoke()
            }

            R.id.record_Zhuojian -> {
                thirdPartyFunction = {
                    thirdPartyBindOfZhuojian?.invokeAction(
                        Y.a(2262)
                    )
                }
                thirdPartyFunction?.invoke()
            }

            R.id.tools_Zhuojian -> {
                thirdPartyFunction = {
                    thirdPartyBindOfZhuojian?.invokeAction(
                        Y.a(2271)
                    )
                }
                thirdPartyFunction?.invoke()
            }

            R.id.layout_2 -> {
                // TextUtils.isEmpty treats null as empty, so both a missing and a blank token lead
                // to the login option.
                if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                    route.openBelreVex()
                } else {
                    route.openLoginOption()

                }
            }
        }
    }

    /**
     * Synchronized on this fragment; each time the fragment goes from hidden to shown the status
     * check runs again, and any exception from the super call or the check is dropped.
     */
    @Synchronized
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
            if (!hidden) checkQHMSOnlineStatus()
        } catch (_: Exception) { }
    }

    /**
     * Clearing both references keeps the presenter and its captured fragment wrapper from
     * outliving the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        thirdPartyBindOfZhuojian = null
        thirdPartyFunction = null
    }
}

/**
 * A disabled view does not fire its click listener, so while dimmed the links cannot open their
 * dialogs; 0.5 alpha is the visual cue and 1 restores it.
 */
private fun TextView.setEnableText(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/**
 * The primary color is the same light blue used for the Zhuojian container; otherwise the
 * background is cleared to transparent.
 */
private fun ConstraintLayout.setPrimaryBackgroundColor(primary: Boolean) {
    setBackgroundColor(if (primary) Color.rgb(244, 252, 255) else Color.TRANSPARENT)
}

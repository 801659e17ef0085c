/*
 * Shows a full-width, translucent dialog announcing a membership tier change, built from a
 * TierMembershipCodeData that newInstance stores in the arguments under "DATA" along with the
 * continue action. onCreateView wires the three buttons and picks tier images and strings from
 * preTier and newTier. onStart widens the window, and onViewCreated styles the coupon link and
 * posts a message through the base class. The coupon link navigates through the DialogRoute proxy.
 */
package com.zalvolia.health.app.tier.upgrade.dialog

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import annotations.ClassBinding
import click.ViewClickBinder
import app.common.api.IntentProxyFactory
import app.ui2.TextViewBinder
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import com.zalvolia.health.basic.BaseDialogFragment
import com.zalvolia.health.tealium.TrackManager
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeData

class TierUpgradeDialogFragment : BaseDialogFragment() {

    private var closeFun: ((TierUpgradeDialogFragment) -> Unit)? = null

    /**
     * Set only by newInstance and kept outside the arguments, so a fragment the system recreates
     * has none, and the main button then does nothing.
     */
    private var continueFun: ((TierUpgradeDialogFragment) -> Unit)? = null
    /**
     * Created on first use, which is the first coupon-link click, as a DialogRoute implementation
     * tied to this fragment.
     */
    private val route: DialogRoute by lazy {
        IntentProxyFactory.createForFragment(
            this,
            DialogRoute::class.java
        )
    }

    /**
     * Navigation target for the coupon link; ClassBinding ties openMyCoupon to MyCouponActivity.
     */
    interface DialogRoute {
        @ClassBinding(clazz = MyCouponActivity::class)
        fun openMyCoupon()
    }

    /**
     * Posts a Message with what set to 1 through the base class; onViewCreated calls it, so each
     * new view, including a recreated one, posts again.
     */
    private fun membershipUpgraded() {
        val msg = Message.obtain()
        msg.what = 1
        sendMessage(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTranslucent(true)
        // Runs on every onCreate, so a recreated dialog is tracked again.
        TrackManager.getInstance().trackByName("membership-tier-upgrade-dialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val vm = inflater.inflate(R.layout.fragment_tier_upgrade_dialog, container, false)
        // Dismisses with state loss allowed, so this does not throw if the host has already saved
        // its state, then runs closeFun if one was set.
        ViewClickBinder.bind(vm.findViewById(R.id.iv_close), View.OnClickListener {
            dismissAllowingStateLoss()
            closeFun?.invoke(this)
        })
        ViewClickBinder.bind(vm.findViewById(R.id.tv_btn), View.OnClickListener {
            continueFun?.invoke(this)
        })
        ViewClickBinder.bind(vm.findViewById(R.id.tv_my_coupon), View.OnClickListener {
            route.openMyCoupon()
        })

        // With no arguments or no "DATA" entry, no branch runs and the layout's own images and
        // texts stay. Branches are tried in order and the first match wins, so newTier 4 shows
        // silver whatever preTier is.
        arguments?.let {
            (it.getParcelable<TierMembershipCodeData>("DATA"))?.let { data ->
                when {
                    data.newTier == 4 -> {
                        (vm.findViewById(R.id.iv_icon) as ImageView).setImageResource(R.mipmap.icon_tier_upgrade_silver_success)
                        (vm.findViewById(R.id.iv_tier) as ImageView).apply {
                            visibility = View.VISIBLE
                            setImageResource(R.mipmap.icon_tier_upgrade_silver)
                        }
                        (vm.findViewById(R.id.tv_congratulation) as TextView).text =
                            getString(R.string.tier_upgrade_congratulation)
                        (vm.findViewById(R.id.tv_tier) as TextView).text =
                            getString(R.string.tier_silver_permanent)
                        (vm.findViewById(R.id.tv_content) as TextView).text =
                            getString(R.string.tier_upgrade_silver_content)
                    }
                    // Example: preTier 2 and newTier 5 land here, showing the gold images with
                    // iv_tier visible and the gold strings.
                    data.preTier < 5 && data.newTier == 5 -> {
                        (vm.findViewById(R.id.iv_icon) as ImageView).setImageResource(R.mipmap.icon_tier_upgrade_gold_success)
                        (vm.findViewById(R.id.iv_tier) as ImageView).apply {
                            visibility = View.VISIBLE
                            setImageResource(R.mipmap.icon_tier_upgrade_gold)
                        }
                        (vm.findViewById(R.id.tv_congratulation) as TextView).text =
                            getString(R.string.tier_upgrade_congratulation)
                        (vm.findViewById(R.id.tv_tier) as TextView).text =
                            getString(R.string.tier_upgrade_gold)
                        (vm.findViewById(R.id.tv_content) as TextView).text =
                            getString(R.string.tier_upgrade_gold_content)
                    }
                    (data.preTier == 3 || data.preTier == 5) && data.newTier == 5 -> {
                        (vm.findViewById(R.id.iv_icon) as ImageView).setImageResource(R.mipmap.icon_tier_upgrade_gold_success)
                        (vm.findViewById(R.id.iv_tier) as ImageView).apply {
                            visibility = View.GONE
                        }
                        (vm.findViewById(R.id.tv_congratulation) as TextView).text =
                            getString(R.string.tier_upgrade_congratulation_received)
                        (vm.findViewById(R.id.tv_tier) as TextView).text =
                            getString(R.string.tier_upgrade_sp_gifts)
                        (vm.findViewById(R.id.tv_content) as TextView).text =
                            getString(R.string.tier_upgrade_gold_sp_content)
                    }
                }
            }
        }

        return vm
    }


    override fun onStart() {
        super.onStart()

        // Runs after super.onStart, when the dialog's window exists. Only the width changes, to
        // the screen width, and it is reapplied on each start.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                attributes.width = Utils.getScreenWidth(window.context)

                window.attributes = attributes
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById(R.id.tv_my_coupon) as TextView).apply {
            // The string template turns the layout's text into a plain String, which html2Text
            // then parses as HTML before TextViewBinder sets it back on the same view.
            TextViewBinder.applyText(this, Utils.html2Text("${text}"))
        }
        membershipUpgraded()
    }

    companion object {
        fun newInstance(
            data: TierMembershipCodeData,
            continueFun: (TierUpgradeDialogFragment) -> Unit
        ) = TierUpgradeDialogFragment().apply {
            val bundle = Bundle()
            // The data goes in the arguments so it survives recreation; onCreateView reads it back
            // under the same "DATA" key.
            bundle.putParcelable("DATA", data)
            this.continueFun = continueFun
            arguments = bundle
        }
    }
}
